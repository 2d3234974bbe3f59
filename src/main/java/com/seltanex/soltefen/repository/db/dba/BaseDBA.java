/*
 * Runs ORMLite DAO operations for one entity type T with key K, each packaged as a
 * BaseDBADecorator whose run receives a database helper. operationDB is the common path. It uses
 * the caller's helper, or one from getOrm when given null, and runs the decorator. It prints any
 * Throwable so the result is just null, and it closes the helper only if it obtained that helper
 * itself. Subclasses supply getOrm and getDao, and the public add, get, delete and count methods
 * wrap the inner decorators and turn a null result into a default value.
 */
package com.seltanex.soltefen.repository.db.dba;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import velvenor.freedom.tools.LogHelper;

public abstract class BaseDBA<T extends Object, K extends Object, T2 extends OrmLiteSqliteOpenHelper> {

    /**
     * Called whenever no helper is passed in; the helper it returns is closed after that single
     * operation.
     */
    public abstract T2 getOrm();
    /**
     * Maps a helper to the DAO for T keyed by K; the inner decorators call it with the helper that
     * operationDB resolved.
     */
    public abstract Dao<T,K> getDao(T2 db) throws Exception;

    class AddDataDecorator extends BaseDBADecorator<T,T2,Object> {
        public AddDataDecorator(T data) {
            super(data);
        }

        @Override
        public Object run(T2 db) throws Exception {
            Dao<T, K> dao = getDao(db);
            // createOrUpdate updates the row when its id already exists, so adding the same entity
            // twice leaves one row.
            dao.createOrUpdate(mData);
            return null;
        }
    }

    class DeleteDataDecorator<K> extends BaseDBADecorator<K,T2,Object> {
        public DeleteDataDecorator(K data) {
            super(data);
        }

        @Override
        public Object run(T2 db) throws Exception {
            // raw type: this class's K shadows the outer key type
            Dao dao = getDao(db);
            dao.deleteById(mData);
            return null;
        }
    }

    class GetDataDecorator<K> extends BaseDBADecorator<K,T2,T> {
        public GetDataDecorator(K data) {
            super(data);
        }

        @Override
        public T run(T2 db) throws Exception {
            // raw type: this class's K shadows the outer key type
            Dao dao = getDao(db);
            // queryForId yields null when no row has this id, and getData passes that null
            // through.
            return (T) dao.queryForId(mData);
        }
    }

    class GetAllDataDecorator extends BaseDBADecorator<Object,T2,List<T>> {

        @Override
        public List<T> run(T2 db) throws Exception {
            Dao<T, K> dao = getDao(db);
            return dao.queryForAll();
        }
    }

    class GetAllDataCountDecorator extends BaseDBADecorator<Object,T2,Long> {

        @Override
        public Long run(T2 db) throws Exception {
            Dao<T, K> dao = getDao(db);
            // countOf returns the whole table's row count as a long, boxed here to fit the Long
            // result type.
            return dao.countOf();
        }
    }

    /**
     * The type parameter named String shadows java.lang.String inside this class, so mData has
     * that generic type and the SQL text below needs the fully qualified java.lang.String.
     */
    class DeleteAllDataDecorator<String> extends BaseDBADecorator<String, T2, Object> {
        public DeleteAllDataDecorator(String data) {
            super(data);
        }

        @Override
        public Object run(T2 db) throws Exception {
            Dao<T, K> dao = getDao(db);
            java.lang.String sql = "DELETE FROM " + mData + ";";
            // executeRawNoArgs returns the number of rows changed, which deleteAllData reads back
            // as an int.
            return dao.executeRawNoArgs(sql);
        }
    }

    /**
     * Returns the caller's helper, or a fresh one from getOrm when inputDB is null; closeDBHelper
     * uses the same null test to decide who owns the helper.
     */
    private T2 getDBHelper(T2 inputDB) {
        T2 optionDB = null;
        if(inputDB == null) {
            optionDB = getOrm();
        }
        else {
            optionDB = inputDB;
        }
        return optionDB;
    }

    private void closeDBHelper(T2 inputDB, T2 optionDB) {
        // Closes only helpers obtained through getOrm, so a caller-supplied helper stays open for
        // further operations.
        if(inputDB == null && optionDB != null) {
            optionDB.close();
        }
    }

    public Object operationDB(T2 inputDB, BaseDBADecorator decorator) {
        T2 optionDB = null;
        Object result = null;
        //先决条件
        try{
            // Resolving the helper inside the try means a getOrm failure still reaches finally
            // with optionDB null, which closeDBHelper skips.
            optionDB = getDBHelper(inputDB);
            //操作数据
            result = decorator.run(optionDB);
        }catch (Throwable e){
            // Any Throwable, including one from getDao, leaves result null, so callers cannot tell
            // a failure from a genuinely null result.
            e.printStackTrace();
        }finally {
            //关闭数据库
            closeDBHelper(inputDB, optionDB);
        }
        return result;
    }

    public void addData(T data) {
        addData(null, data);
    }

    public void addData(T2 inputDB, T data) {
        operationDB(inputDB, new AddDataDecorator(data));
    }

    public void addDataList(List<T> list) {
        Dao<T,K> dao = null;
        T2 optionDB = null;
        try {
            optionDB = getOrm();
            dao = getDao(optionDB);
            // Inserts the whole list in one call; if that throws, the catch retries item by item
            // with createOrUpdate, so items already present are updated rather than duplicated.
            dao.create(list);

        } catch (Exception e){
            e.printStackTrace();
            LogHelper.e("pribevia", "批量插入失败："+e.getLocalizedMessage());
            //防止Dao.error crash
            try {
                // dao is null when getOrm or getDao failed, and then no fallback is tried.
                if (dao != null) {
                    for (T i : list) {
                        dao.createOrUpdate(i);
                    }
                }
            } catch (SQLException e1) {
                e1.printStackTrace();
                LogHelper.e("pribevia", "循环插入失败："+e1.getLocalizedMessage());
            }
        } finally {
            // Passing null as inputDB marks the helper as owned, so it is closed here whenever
            // getOrm returned one.
            closeDBHelper(null, optionDB);
        }
    }

    /**
     * Same batch-then-fallback insert as the other overload, but it works on the caller's helper
     * when given one and closes only a helper it opened itself.
     */
    public void addDataList(T2 inputDB, List<T> list) {
        Dao<T,K> dao = null;
        T2 ownedDB = null;
        try {
            if(inputDB == null) {
                // ownedDB is set only here, so the finally block leaves a caller-supplied helper
                // open.
                inputDB = ownedDB = getOrm();
            }
            dao = getDao(inputDB);
            dao.create(list);

        } catch (Throwable e){
            e.printStackTrace();
            //防止Dao.error crash
            try {
                for (T i : list) {
                    dao.createOrUpdate(i);
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        } finally {
            closeDBHelper(null, ownedDB);
        }
    }

    public void deleteData(K key) {
        deleteData(null, key);
    }

    public void deleteData(T2 inputDB, K key) {
        operationDB(inputDB, new DeleteDataDecorator(key));
    }

    public T getData(K key) {
        return getData(null, key);
    }

    public T getData(T2 inputDB, K key) {
        T result = null;
        Object data = operationDB(inputDB, new GetDataDecorator(key));

        if (data != null) {
            result = (T)data;
        }

        return result;
    }

    public List<T> getAllData() {
        List<T> result = null;
        Object data = operationDB(null, new GetAllDataDecorator());

        if (data != null) {
            result = (List<T>)data;
        }

        return result;
    }

    public long getAllDataCount() {
        // -1 marks a failed count, so an empty table (0) can be told apart from an error.
        long result = -1;
        Long data = (Long) operationDB(null, new GetAllDataCountDecorator());

        if (data != null) {
            result = data.longValue();
        }

        return result;
    }

    public Integer deleteAllData(String tableName) {
        // Stays 0 when the delete failed or its result cannot be cast to int, so 0 means either
        // nothing was deleted or the operation failed.
        int result = 0;
        Object obj = operationDB(null, new DeleteAllDataDecorator<String>(tableName));

        if(obj != null) {
            try {
                result = (int) obj;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
