/*
 * Carries one operation's input in mData; run executes it against the given helper and returns T3.
 */
package com.seltanex.soltefen.repository.db.dba;

public abstract class BaseDBADecorator<T extends Object, T2, T3> {

    public T mData;

    public abstract T3 run(T2 db) throws Exception;

    public BaseDBADecorator() {

    }

    public BaseDBADecorator(T data) {
        mData = data;
    }
}
