/*
 * Builds an AppticsDataProcessor by reflectively constructing AppticsResourceProcessor with its
 * no-argument constructor, then casting it.
 */
package com.zoho.apptics.core

internal object DataProcessorFactory : () -> AppticsDataProcessor {

    override fun invoke(): AppticsDataProcessor {
        val projectClass = AppticsResourceProcessor::class.java
        val instance = projectClass.newInstance()
        return instance as AppticsDataProcessor
    }

}
