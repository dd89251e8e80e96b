/*
 * Declares a marker annotation that is kept in class files but is not visible to reflection at
 * runtime.
 */
package com.lanvatec.iptv.di

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
annotation class UserAgent
