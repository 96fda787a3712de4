/*
 * Wraps Context service binding so that each bound ServiceConnection is recorded and a later
 * unbind can be matched to it. bindService forwards to bindServiceInternal. That method refuses
 * packages flagged as stopped, records the connection in connectionMap, and binds, using the
 * executor overload on API 29 and later. It drops the record if binding returns false or throws.
 * unbindService clears the record and swallows the usual unbind exceptions. Connections that are
 * i0_2 instances skip the map on both paths.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.common.internal.p_2;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.pkg.PackageInfoHelper;

public final class ConnectionTracker
{
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built tracker to
     * other threads.
     */
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();
    /**
     * Each tracked connection is stored mapped to itself, and only non-i0_2 connections are added.
     */
    public final ConcurrentHashMap connectionMap = new ConcurrentHashMap<>();

    public static ConnectionTracker getInstance()
    {
        if (instance == null)
        {
            // The second null check under the lock stops two threads that both saw null from
            // creating two trackers.
            synchronized (lock)
            {
                if (instance == null)
                {
                    instance = new ConnectionTracker();
                }
            }
        }

        ConnectionTracker connTracker = instance;
        p_2.j(connTracker);

        return connTracker;
    }

    @ResultIgnorabilityUnspecified
    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags)
    {
        // The context's class name serves only as the label in the duplicate-binding warning.
        // Because no executor is passed, this path always uses the three-argument bindService.
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection)
    {
        boolean isUntracked = serviceConnection instanceof i0_2;

        // A connection that is tracked but absent from the map, because it was never bound or was
        // already unbound, falls through to a direct unbind.
        if (!isUntracked && this.connectionMap.containsKey(serviceConnection))
        {
            try
            {
                try
                {
                    // The stored value is unbound, not the argument, although bindServiceInternal
                    // always stores a connection as its own value.
                    ServiceConnection serviceConnection2 = (ServiceConnection) this.connectionMap.get(serviceConnection);

                    context.unbindService(serviceConnection2);
                }

                catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {}
            }

            finally
            {
                // Removal sits in finally, so the record is cleared even when the unbind throws
                // something other than the three swallowed types.
                this.connectionMap.remove(serviceConnection);
            }
        }

        else
        {
            try
            {
                context.unbindService(serviceConnection);
            }

            catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {}
        }
    }

    public final boolean bindServiceInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor)
    {
        boolean bound;
        // Intents without an explicit component skip the stopped-package check entirely.
        ComponentName componentName = intent.getComponent();

        if (componentName != null)
        {
            String packageName = componentName.getPackageName();

            "com.google.android.gms".equals(packageName);

            // If package info cannot be found, NameNotFoundException is swallowed and the bind
            // still goes ahead.
            try
            {
                // 0x200000 is the "stopped" application flag
                if ((PackageInfoHelper.get(context).getPackageInfo(0, packageName).flags & 0x200000) != 0)
                {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");

                    return false;
                }
            }

            catch (PackageManager.NameNotFoundException unused) {}
        }

        if (!(serviceConnection instanceof i0_2))
        {
            // putIfAbsent keeps the first registered entry. Re-binding the identical object
            // returns that same object and logs nothing.
            ServiceConnection serviceConnection1 = (ServiceConnection) this.connectionMap.putIfAbsent(serviceConnection, serviceConnection);

            // The warning fires only when an equal but distinct connection object is already in
            // the map.
            if (serviceConnection1 != null && serviceConnection != serviceConnection1)
            {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }

            if (executor == null)
            {
                executor = null;
            }
        }

        else
        {
            if (executor == null)
            {
                executor = null;
            }
        }

        try
        {
            if (Build.VERSION.SDK_INT >= 29 && executor != null)
            {
                bound = context.bindService(intent, flags, executor, serviceConnection);
            }

            else
            {
                bound = context.bindService(intent, serviceConnection, flags);
            }
        }

        catch (Throwable th)
        {
            // The two-argument remove evicts the entry only if it still maps to this connection.
            // The error is then rethrown to the caller.
            this.connectionMap.remove(serviceConnection, serviceConnection);

            throw th;
        }

        if (bound)
        {
            return true;
        }

        // A false return from bindService also clears the record, so a later unbind will not find
        // a stale entry.
        this.connectionMap.remove(serviceConnection, serviceConnection);

        return false;
    }
}
