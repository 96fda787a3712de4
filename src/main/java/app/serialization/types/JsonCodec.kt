/*
 * Converts string lists and user profiles to and from JSON with one shared Gson instance, passing
 * the b of an anonymous Sa.a_2 subclass as the target type.
 */
package app.serialization.types

import com.google.gson.Gson
import com.lorsaria.amped.networking.networking.user.model.UserProfile
import logging.Logger

object JsonCodec {

    val gson = Gson()


    fun encodeStringList(list: List<String>?) = gson.toJson(
        list,
        object: com.google.gson.reflect.TypeToken<List<String>>(){}.type
    )


    fun decodeStringList(s: String?) = gson.fromJson<List<String>?>(
        s,
        object: com.google.gson.reflect.TypeToken<List<String>>(){}.type
    )



    /**
     * Logs the profile before encoding it, including when it is null, and the decode path likewise
     * logs the raw string.
     */
    fun encodeUserProfile(profile: UserProfile?) = profile.also {
        Logger.instance.log("fromUserProfile: $it")
    }.let {
        gson.toJson(it, object: com.google.gson.reflect.TypeToken<UserProfile>(){}.type)
    }


    fun decodeUserProfile(s: String?) = s.also {
        Logger.instance.log("toUserProfile: $it")
    }.let {
        gson.fromJson<UserProfile?>(it, object: com.google.gson.reflect.TypeToken<UserProfile>(){}.type)
    }
}
