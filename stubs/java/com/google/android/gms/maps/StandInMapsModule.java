// Stand-in for the maps module of Google Play services, which the maps SDK loads from a phone and this host lacks: a map that draws nothing and keeps nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

/**
 * Answers each interface of the module: a map fragment shows a plain view and hands its map as soon as it is asked
 * for; the map's camera stays where it starts and the whole world is in view; a marker equals only itself; other
 * calls give nothing.
 */
public final class StandInMapsModule implements InvocationHandler {

    private static final CameraPosition CAMERA = CameraPosition.fromLatLngZoom(new LatLng(-40.9006, 174.8860), 5);
    private static final LatLng SOUTH_WEST = new LatLng(-85, -180);
    private static final LatLng NORTH_EAST = new LatLng(85, 180);

    /** Puts the module where the maps SDK keeps the one it loaded. */
    public static void install() throws ReflectiveOperationException {
        for (Field field : Class.forName("com.google.android.gms.maps.internal.zzcc").getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType().isInterface()) {
                field.setAccessible(true);
                field.set(null, answer(field.getType()));
            }
        }
    }

    private static Object answer(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new StandInMapsModule());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (method.getName().equals("getMapAsync")) {
            new Handler(Looper.getMainLooper()).post(() -> ready(args[0]));
            return null;
        }
        if (method.getName().equals("onCreateView")) {
            LayoutInflater inflater = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
            return ObjectWrapper.wrap(new View(inflater.getContext()));
        }
        if (type == boolean.class) {
            return args != null && args.length == 1 && args[0] == proxy;
        }
        if (type == int.class || type == float.class || type == double.class || type == long.class) {
            return type == int.class ? 0 : type == float.class ? 0f : type == double.class ? 0d : (Object) 0L;
        }
        if (type == String.class) {
            return "";
        }
        if (type == CameraPosition.class) {
            return CAMERA;
        }
        if (type == VisibleRegion.class) {
            return new VisibleRegion(SOUTH_WEST, new LatLng(-85, 180), new LatLng(85, -180), NORTH_EAST,
                    new LatLngBounds(SOUTH_WEST, NORTH_EAST));
        }
        if (type == IObjectWrapper.class) {
            return ObjectWrapper.wrap(null);
        }
        return type.isInterface() ? answer(type) : null;
    }

    /** Hands a new map to the callback of getMapAsync. */
    private static void ready(Object callback) {
        for (Method method : callback.getClass().getMethods()) {
            if (method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == IGoogleMapDelegate.class) {
                try {
                    method.invoke(callback, answer(IGoogleMapDelegate.class));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
