package com.soltefen.sentinel.dao;

/**
 * The app/active answer, read by Gson. from_app names the app that brought the install, or is
 * null.
 */
public class AppActiveDao {
    public String from_app;
}
