/*
 * Keeps a fragment class together with its arguments so that a fresh fragment can be created on
 * demand. The argument map is converted to a Bundle once, in the constructor, so an unsupported
 * value fails at construction rather than when instance() is called. instance() creates the
 * fragment through its no-argument constructor and attaches the arguments. If creation fails, the
 * error is logged and null is returned.
 */
package com.talvonia.tryshopping.ui.base;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

/**
 * 延迟加载页面
 */
public class FragmentBodyLazy {
    private Class<? extends Fragment> fragmentClass;
    private Bundle bundle;

    public FragmentBodyLazy(Class<? extends Fragment> fragmentClass, Map<String, Object> bundleMap) {
        this.fragmentClass = fragmentClass;
        // The same Bundle object is attached to every fragment that instance() creates.
        this.bundle = toBundle(bundleMap);
    }

    /**
     * 生成一个Fragment
     */
    public Fragment instance() {
        Fragment fragment;
        try {
            // Needs an accessible no-argument constructor. Failures listed below return null, so
            // callers must handle null.
            fragment = fragmentClass.newInstance();
            fragment.setArguments(bundle);
            return fragment;
        } catch (InstantiationException e) {
            Timber.e(e, "");
        } catch (IllegalAccessException e) {
            Timber.e(e, "");
        }
        return null;
    }

    private Bundle toBundle(Map<String, Object> bundleMap) {
        Bundle bundle = new Bundle();
        // The map must not be null.
        Iterator iterator = bundleMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Order matters here: boxed numbers and Strings would also match Serializable, so they
            // are checked first. Strings are stored as CharSequence.
            if (v instanceof Integer) {
                bundle.putInt(k, ((Integer) v));
            } else if (v instanceof Long) {
                bundle.putLong(k, ((Long) v));
            } else if (v instanceof CharSequence) {
                bundle.putCharSequence(k, ((CharSequence) v));
            } else if (v instanceof Float) {
                bundle.putFloat(k, ((Float) v));
            } else if (v instanceof Double) {
                bundle.putDouble(k, ((Double) v));
            } else if (v instanceof Short) {
                bundle.putShort(k, ((Short) v));
            } else if (v instanceof Boolean) {
                bundle.putBoolean(k, ((Boolean) v));
            } else if (v instanceof Serializable) {
                bundle.putSerializable(k, (Serializable) v);
            } else if (v instanceof Bundle) {
                bundle.putBundle(k, ((Bundle) v));
            } else if (v instanceof Parcelable) {
                bundle.putParcelable(k, ((Parcelable) v));
            } else {
                // Thrown for any value type not listed above, including a null value, because
                // instanceof is false for null.
                throw new RuntimeException("不支持的参数>>>" + k);
            }
        }
        return bundle;
    }
}
