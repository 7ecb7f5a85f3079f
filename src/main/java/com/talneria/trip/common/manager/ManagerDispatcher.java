/*
 * Lazily creates and caches IManager instances by int key, using a key-to-class table read once
 * from the static int constants of a name class that carry BindManager. getManager creates a
 * manager on first request and returns the cached one after that. destroySwitchAccountManagers
 * drops only the ISwitchAccountManager instances so they are rebuilt on their next lookup, while
 * destroyAll drops every instance. The class table is never changed after construction, so any key
 * stays resolvable after a destroy. All methods that touch the instance cache are synchronized on
 * the dispatcher.
 */
package com.talneria.trip.common.manager;

import android.util.SparseArray;

import com.talneria.trip.common.util.LogUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Manager 分发：读取名称接口里带 BindManager 注解的 int 常量，按 key 懒加载并缓存 Manager
 */
public class ManagerDispatcher {
    private static final String TAG = "ManagerDispatcher";

    /**
     * 标注在 key 常量上，指明该 key 对应的 Manager 类（需有无参构造）
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface BindManager {
        Class<? extends IManager> value();
    }

    /**
     * Filled only in the constructor and only read afterwards; it maps each key to the class that
     * getManager instantiates.
     */
    private final SparseArray<Class<? extends IManager>> mManagerClasses = new SparseArray<>();
    /**
     * Holds the live instances; an entry is absent until its first getManager call and again after
     * a destroy removes it.
     */
    private final SparseArray<IManager> mManagers = new SparseArray<>();

    public ManagerDispatcher(Class<?> nameClass) {
        for (Field field : nameClass.getDeclaredFields()) {
            BindManager bind = field.getAnnotation(BindManager.class);
            // Fields are silently ignored unless they are annotated, static and of primitive int
            // type, so an Integer constant or an instance field never becomes a key.
            if (bind == null || !Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            try {
                // getInt(null) reads the static value; a field this class cannot access raises
                // IllegalAccessException, which is rethrown as IllegalStateException below.
                int key = field.getInt(null);
                // Two annotated constants with the same value, for example both 3, stop
                // construction rather than letting the second binding replace the first.
                if (mManagerClasses.get(key) != null) {
                    throw new IllegalStateException("duplicate manager key " + key + ": " + field.getName());
                }
                mManagerClasses.put(key, bind.value());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("can not read manager key " + field.getName(), e);
            }
        }
    }

    /**
     * Synchronization ensures that racing callers get one shared instance per key. The cast is
     * unchecked, so asking for a type other than the bound class fails with ClassCastException at
     * the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends IManager> T getManager(int key) {
        IManager manager = mManagers.get(key);
        if (manager == null) {
            Class<? extends IManager> clz = mManagerClasses.get(key);
            if (clz == null) {
                throw new IllegalArgumentException("no manager bound to key " + key);
            }
            try {
                // Needs an accessible no-argument constructor on the bound class; failures are
                // wrapped in IllegalStateException and nothing is cached.
                manager = clz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("can not create manager " + clz.getName(), e);
            }
            mManagers.put(key, manager);
            LogUtil.d(TAG, "create manager " + key + ":" + clz.getSimpleName());
        }
        return (T) manager;
    }

    /**
     * 销毁与账号相关的 Manager，下次获取时重新创建
     */
    public synchronized void destroySwitchAccountManagers() {
        // Walks from the end because removeAt shifts later entries down, which would skip one
        // entry when walking forward.
        for (int i = mManagers.size() - 1; i >= 0; i--) {
            IManager manager = mManagers.valueAt(i);
            if (manager instanceof ISwitchAccountManager) {
                destroyQuietly(manager);
                mManagers.removeAt(i);
            }
        }
    }

    public synchronized void destroyAll() {
        // Destroys account and non-account managers alike; the class table is kept, so getManager
        // can recreate any of them.
        for (int i = 0; i < mManagers.size(); i++) {
            destroyQuietly(mManagers.valueAt(i));
        }
        mManagers.clear();
    }

    /**
     * Logs and swallows the exception so that one failing destroy doesn't stop the loop over the
     * remaining managers.
     */
    private void destroyQuietly(IManager manager) {
        try {
            manager.destroy();
        } catch (Exception e) {
            LogUtil.w("destroy manager error " + manager.getClass().getSimpleName(), e);
        }
    }
}
