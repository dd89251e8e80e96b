/*
 * Dagger qualifier annotation, kept in class files, hidden from runtime reflection.
 */
package com.lanvatec.iptv.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DownloadCacheDirectory
