package com.calnelor.common

/**
 * Marks a class that the shrinker must keep as it is (beans read by Gson or reflection).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class KeepNotProguard
