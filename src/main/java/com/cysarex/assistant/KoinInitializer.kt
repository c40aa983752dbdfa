package com.cysarex.assistant

import android.content.Context
import androidx.startup.Initializer
import app.screens.ModuleLambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class KoinInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        // startKoin throws KoinApplicationAlreadyStartedException if a Koin application is
        // already started; eager instances are created only after the definitions are registered.
        startKoin {
            androidContext(context)
            modules(module { ModuleLambda(28).invoke(this) })
        }
    }
}
