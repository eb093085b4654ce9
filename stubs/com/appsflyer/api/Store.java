package com.appsflyer.api;

/** Stand-in for AppsFlyer's purchase connector (not served): the store whose purchases it observes. */
public enum Store {
    GOOGLE
}
