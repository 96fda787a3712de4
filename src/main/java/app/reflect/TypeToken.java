/*
 * Captures a full generic type at runtime. The no-argument constructor reads the type argument
 * from an anonymous subclass's generic superclass; the other constructor takes a Type directly.
 * Both pass the type through a_2.a, take rawType from a_2.e of the result, and compute the hash
 * once. equals and toString also go through a_2, so two tokens are equal exactly when a_2.c
 * accepts their stored types.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hashCodeValue;

    public TypeToken() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superType;
            // Only a direct subclass, such as new TypeToken<List<String>>() {}, passes here. A
            // subclass of that subclass has a different superclass and falls through to the last
            // throw.
            if (parameterizedType.getRawType() == TypeToken.class) {
                type = com.google.gson.internal.a_2.a(parameterizedType.getActualTypeArguments()[0]);
                rawType = (Class<? super T>) com.google.gson.internal.a_2.e(type);
                hashCodeValue = type.hashCode();
                return;
            }
        } else if (superType == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public TypeToken(Type type) {
        this.type = com.google.gson.internal.a_2.a((Type) Objects.requireNonNull(type));
        rawType = (Class<? super T>) com.google.gson.internal.a_2.e(this.type);
        hashCodeValue = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the stored types are compared; rawType and the memoized hash play no part.
        return (obj instanceof TypeToken) && com.google.gson.internal.a_2.c(type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return hashCodeValue;
    }

    @Override
    public final String toString() {
        return com.google.gson.internal.a_2.g(type);
    }
}
