/*
 * Annotation stored in class files but hidden from runtime reflection.
 */
package com.lanvatec.iptv.di

@Retention(AnnotationRetention.BINARY)
annotation class MediaDataSourceFactory
