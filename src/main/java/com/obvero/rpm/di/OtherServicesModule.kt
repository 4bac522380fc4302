/*
 * Provides the app's Starter. With @Singleton in the singleton component, Hilt builds it once and
 * hands the same instance everywhere.
 */
package com.obvero.rpm.di

import com.obvero.rpm.services.Starter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OtherServicesModule {
    @Provides
    @Singleton
    fun starterBroadCastProvider(): Starter = Starter()
}
