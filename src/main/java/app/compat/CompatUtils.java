/*
 * Helpers for working across a proxy boundary: newProxy turns an invocation handler into a typed
 * dynamic proxy, and containsFeature checks a feature list, also accepting a ":dev" entry on eng
 * or userdebug builds.
 */
package app.compat;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

public abstract class CompatUtils {
	public static Object newProxy(Class clazz, InvocationHandler invocationHandler) {
		if (invocationHandler == null) {
			// A null handler gives null instead of a proxy, so callers get null back.
			return null;
		}
		return clazz.cast(Proxy.newProxyInstance(CompatUtils.class.getClassLoader(), new Class[]{clazz}, invocationHandler));
	}

	public static boolean containsFeature(Collection collection, String str) {
		if (!collection.contains(str)) {
			// Example: "X" is absent but "X:dev" is present, so this returns true on a userdebug
			// build and false on a user build.
			return isDebugBuild() && collection.contains(new StringBuilder().append(str).append(":dev").toString());
		}
		return true;
	}

	public static boolean isDebugBuild() {
		return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
	}
}
