/*
 * Wraps Realm calls in static helpers for one named database file. init sets up the library once,
 * createRealm opens an instance, the query and write helpers work on an instance the caller
 * supplies, and closeRealm ends it. Each helper treats a null Realm as a no-op and returns 0 or
 * null. Inserts and upserts run as synchronous transactions on the calling thread, while the two
 * delete helpers run asynchronously. Query results stay bound to the instance they came from, so
 * callers read them before closing it.
 */
package hyl.xsdk.sdk.api.android.other_api.realm;

import android.content.Context;

import hyl.xsdk.sdk.api.android.utils.L;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Realm数据库帮助工具类,用于存储非序列化对象的持久数据<br/>
 * 可存储所有对象和数据类型<br/>
 * static,增删改详见说明<br/>
 */

public class XRealmUtils {

    /**
     * 初始化<br/>
     *
     * @param context
     */
    public static void init(Context context) {
        // Passing the application context rather than the given one avoids holding a reference to
        // a short-lived Activity; this must run before createRealm, since Realm.getInstance needs
        // the library initialised.
        Realm.init(context.getApplicationContext());
    }

    /**
     * 创建/打开Realm数据库实例<br/>
     * <p>
     * 需要在 每次需要读取、监听或者写入数据,都取最新的数据,就建议每次需要操作数据库时都创建新的实例,用完马上释放<br/>
     *
     * @param isAccessUIThread 设置是否允许在主线程访问数据库<br/>
     */
    public static Realm createRealm(boolean isAccessUIThread) {
        // Every call builds the same configuration with a fixed file name, so all instances open
        // one shared database file; the single flag allows or forbids both UI-thread queries and
        // UI-thread writes, never one without the other.
        RealmConfiguration r = new RealmConfiguration.Builder()
                .allowQueriesOnUiThread(isAccessUIThread)
                .allowWritesOnUiThread(isAccessUIThread)
                .name("Realm_DB_XSDK")
                .build();
        // Realm instances are confined to the thread that opened them, so each one must be closed
        // with closeRealm on that same thread.
        Realm realm = Realm.getInstance(r);
        L.sdk("---Realm file path=" + realm.getPath());
        return realm;
    }

    /**
     * 释放和关闭Realm数据库<br/>
     */
    public static void closeRealm(Realm realm) {
        // The guards let closeRealm be called with null, or twice on the same instance, without
        // error.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * 获取记录的数量<br/>
     */
    public static <T extends RealmModel> long totalCount(Realm realm, Class<T> clazz) {
        if (realm != null) {
            // Counts every stored object of the class; with no Realm the result is 0 rather than
            // an error.
            return realm.where(clazz).count();
        }
        return 0;
    }

    /**
     * 删除Model对象<br/>
     */
    public static <T extends RealmModel> void deleteRealmModel(Realm realm, final Class<T> clazz) {
        if (realm != null) {
            // Async transaction: the method returns before the delete commits, and Realm requires
            // the calling thread to have a Looper for async transactions.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The realm here is the background instance Realm hands to the transaction;
                    // every stored object of clazz is removed.
                    realm.delete(clazz);
                }
            });
        }
    }

    /**
     * 删除所有数据<br/>
     */
    public static <T extends RealmModel> void deleteAllDB(Realm realm) {
        if (realm != null) {
            // Same async pattern as deleteRealmModel, but clears every class stored in the file.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.deleteAll();
                }
            });
        }
    }

    /**
     * 添加一个无主键的Model对象 <br/>
     * <p>
     * 插入可能失败(主键不唯一)<br/>
     */
    public static <T extends RealmModel> void createRealmModelNoPrimaryKey(Realm realm, final T model) {
        if (realm != null) {
            // Synchronous transaction: if copyToRealm throws, the transaction is cancelled and the
            // exception reaches the caller, so nothing is partly written.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Realm stores a managed copy, so later changes made to model itself are not
                    // persisted.
                    realm.copyToRealm(model);
                }
            });
        }
    }

    /**
     * 添加一群没有主键的Model对象<br/>
     * <p>
     * 插入可能失败(主键不唯一)<br/>
     */
    public static <T extends RealmModel> void createRealmModelNoPrimaryKey(Realm realm, final Iterable<T> list) {
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // All items go in one transaction, so a failure on any item rolls back the
                    // whole batch.
                    realm.copyToRealm(list);
                }
            });
        }
    }

    /**
     * 添加一个有主键的Model对象 <br/>
     * 存在则更新,否则插入<br/>
     */
    public static <T extends RealmModel> void createRealmModelWithPrimaryKey(Realm realm, final T model) {
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Needs the class to have a primary key; an object whose key is already stored
                    // overwrites that record, otherwise it is inserted.
                    realm.copyToRealmOrUpdate(model);
                }
            });
        }
    }

    /**
     * 添加一群有主键的Model对象<br/>
     * <p>
     * 存在则更新,否则插入<br/>
     */
    public static <T extends RealmModel> void createRealmModelWithPrimaryKey(Realm realm, final Iterable<T> list) {
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Upserts every item in one transaction, so either all changes commit or none
                    // do.
                    realm.copyToRealmOrUpdate(list);
                }
            });
        }
    }

    /**
     * 返回查询到的Model所有对象 <br/>
     * 若realm为null则返回null<br/>
     */
    public static <T extends RealmModel> RealmResults<T> findAll(Realm realm, Class<T> clazz) {
        if (realm != null) {
            // RealmResults is a live view tied to this Realm instance and becomes unusable once
            // the instance is closed.
            RealmResults<T> results = realm.where(clazz).findAll();
            return results;
        }
        return null;
    }


    /**
     * 匹配<br/>
     *
     * @param realm
     * @param clazz
     * @param key
     * @param value
     * @param <T>
     * @return <br/>
     */
    public static <T extends RealmModel> RealmModel findItem(Realm realm, Class<T> clazz, String key, String value) {
        if (realm != null) {
            // findFirst returns null when nothing matches, so a null result can mean either no
            // Realm or no match; the declared return type is RealmModel, so callers cast it back
            // to the class.
            return realm.where(clazz).equalTo(key, value).findFirst();
        }
        return null;
    }

    /**
     * 匹配2个<br/>
     *
     * @param realm
     * @param clazz
     * @param key1
     * @param value1
     * @param key2
     * @param value2
     * @param <T>
     * @return <br/>
     */
    public static <T extends RealmModel> RealmModel findItem(Realm realm, Class<T> clazz, String key1, String value1, String key2, String value2) {
        if (realm != null) {
            // Both conditions must hold; for example name=a with city=b returns the first object
            // whose name is a and whose city is b.
            return realm.where(clazz).equalTo(key1, value1).and().equalTo(key2, value2).findFirst();
        }
        return null;
    }

    /**
     * 匹配<br/>
     *
     * @param realm
     * @param clazz
     * @param key
     * @param value
     * @param <T>
     * @return <br/>
     */
    public static <T extends RealmModel> RealmResults<T> findItemForList(Realm realm, Class<T> clazz, String key, String value) {
        if (realm != null) {
            // Same match as findItem, but returns every matching object rather than only the
            // first.
            return realm.where(clazz).equalTo(key, value).findAll();
        }
        return null;
    }

    /**
     * 查找匹配<br/>
     *
     * @param realm
     * @param clazz
     * @param key
     * @param wildardString 带通配符的匹配字符串<br/>
     * @param <T>
     * @return <br/>
     */
    public static <T extends RealmModel> RealmResults<T> findLike(Realm realm, Class<T> clazz, String key, String wildardString) {
        if (realm != null) {
            // Realm's like treats ? as any single character and * as any run of characters, so the
            // pattern a*z matches abz and az.
            return realm.where(clazz).like(key, wildardString).findAll();
        }
        return null;
    }

    /**
     * 查找以什么开始<br/>
     *
     * @param realm
     * @param clazz
     * @param key
     * @param subStr <br/>
     */
    public static <T extends RealmModel> RealmResults<T> findBeginsWith(Realm realm, Class<T> clazz, String key, String subStr) {
        if (realm != null) {
            // Matches values that start with subStr; for example ab matches abc but not cab.
            return realm.where(clazz).beginsWith(key, subStr).findAll();
        }
        return null;
    }

    /**
     * 查找以什么开始，倒序排序<br/>
     *
     * @param realm
     * @param clazz
     * @param key
     * @param subStr
     * @param sortKey <br/>
     */
    public static <T extends RealmModel> RealmResults<T> findBeginsWithBySort(Realm realm, Class<T> clazz, String key, String subStr, String sortKey) {
        if (realm != null) {
            // Filters as findBeginsWith does, then orders by sortKey from highest to lowest, so
            // values 3, 9 and 5 come back as 9, 5, 3.
            return realm.where(clazz).beginsWith(key, subStr).sort(sortKey, Sort.DESCENDING).findAll();
        }
        return null;
    }

    /**
     * 是否包含<br/>
     *
     * @param realm
     * @param clazz
     * @param key
     * @param subStr
     */
    public static <T extends RealmModel> RealmResults<T> findContains(Realm realm, Class<T> clazz, String key, String subStr) {
        if (realm != null) {
            // Matches values that hold subStr anywhere, so ab matches cabd; the comparison is
            // case-sensitive by default.
            return realm.where(clazz).contains(key, subStr).findAll();
        }
        return null;
    }
}
