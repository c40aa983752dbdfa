package com.cysarex.assistant

import android.content.Context
import koinapp.KoinApplicationBuilder
import koinglobal.KoinGlobals
import koinsetup.KoinAppDeclaration
import org.koin.core.error.KoinApplicationAlreadyStartedException
import startup.Initializer

class KoinInitializer : Initializer<Unit> {
    override fun getDependencies(): List<Class<out Initializer<*>?>> {
        return emptyList()
    }

    override fun create(context: Context) {
        val appDeclaration = KoinAppDeclaration(context, 1)
        // The null check and the publish share one lock. If two starts race, only one sets the
        // global and the other throws.
        synchronized(KoinGlobals.lock) {
            val koinApplication = KoinApplicationBuilder()
            if (KoinGlobals.koin != null) {
                throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
            }
            KoinGlobals.koin = koinApplication.koin
            appDeclaration.invoke(koinApplication)
            // Eager instances are created only after the declaration has registered its
            // definitions.
            koinApplication.koin.createInstances()
        }
    }
}
