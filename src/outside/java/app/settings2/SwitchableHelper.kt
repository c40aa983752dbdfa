/*
 * Gathers unrelated behaviours behind one class, where the type number chosen at construction
 * decides what get and zza return. Two static helpers do text work. One widens a range around a
 * collapsed cursor to cover every MarkerSpan it touches, then deletes it in a batch edit. The
 * other splits a string into a known prefix and a decimal suffix. parseSettings builds
 * SettingsData from a JsonMap, falling back to a default for each field that cannot be read.
 * resolveModuleStatus compares local and remote module versions to pick a selection code.
 */
package app.settings2

import android.content.Context
import android.text.Editable
import android.text.Selection
import app.audio.ConfigHolder
import com.google.android.gms.internal.measurement.zznp
import com.google.android.gms.internal.measurement.zznv
import com.google.android.gms.internal.measurement.zzos
import com.google.android.gms.internal.measurement.zzpf
import com.google.android.gms.internal.measurement.zzpl
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.internal.measurement.zzpx
import com.google.android.gms.internal.measurement.zzqi
import coroutines.DispatcherRegistry
import dispatchers.MainDispatcherHolder
import features.FeatureSettings
import input.BatchEditConnection
import json.JsonMap
import menu.MenuModel
import menu.ViewHolder
import modules.ModuleInitializer
import modules.ModuleLoader
import org.json.JSONException
import overrides.OverrideResolver
import providers.Supplier
import S9.c_2
import type.kinds.d_2
import type.kinds.e_2
import session.SessionSettings
import settings.SettingsData
import settings.SettingsSource
import spans.MarkerSpan
import text.MarkedSequence
import time.TimeSource
import app.database.provider.F_2
import versions.ServiceStatus

/**
 * The type value routes get (7 and 8) and zza (12 to 28, with a fallback for any other value); the
 * remaining members ignore it.
 */
open class SwitchableHelper(@JvmField val type: Int) : SettingsSource, ModuleInitializer, ViewHolder, OverrideResolver, Supplier, F_2 {
    companion object {
        @JvmStatic
        fun deleteSpansAroundCursor(watcher: BatchEditConnection, editable: Editable?, start: Int, end: Int, inclusive: Boolean): Boolean {
            var wasDeleted = false
            if (editable == null || start < 0 || end < 0) {
                return wasDeleted
            }
            val selStart = Selection.getSelectionStart(editable)
            val selEnd = Selection.getSelectionEnd(editable)
            // A missing selection (-1) or a non-empty one leaves the text unchanged.
            if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
                return wasDeleted
            }
            var newStart: Int
            var newEnd: Int
            if (inclusive) {
                // Step back by code points; an unpaired surrogate aborts the deletion
                var remaining = Math.max(start, 0)
                var index = selStart
                var length = editable.length
                newStart = -1
                if (index >= 0 && length >= index && remaining >= 0) {
                    var waitingForHigh = false
                    while (true) {
                        // All requested code points consumed: the start lands on the current
                        // index.
                        if (remaining == 0) {
                            newStart = index
                            break
                        }
                        index--
                        if (index < 0) {
                            if (!waitingForHigh) {
                                newStart = 0
                            }
                            break
                        }
                        val charAt = editable[index]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(charAt)) {
                                break
                            }
                            remaining--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--
                        } else if (Character.isHighSurrogate(charAt)) {
                            break
                        } else {
                            // A low surrogate counts only once the char before it proves to be a
                            // high surrogate. For "a" plus one surrogate pair with the caret at 3
                            // and start 1, index 2 sets this flag, index 1 completes the pair, and
                            // newStart becomes 1.
                            waitingForHigh = true
                        }
                    }
                }
                // Step forward by code points; an unpaired surrogate aborts the deletion
                var remainingEnd = Math.max(end, 0)
                var endIndex = selEnd
                length = editable.length
                newEnd = -1
                if (endIndex >= 0 && length >= endIndex && remainingEnd >= 0) {
                    var waitingForLow = false
                    while (true) {
                        if (remainingEnd == 0) {
                            newEnd = endIndex
                            break
                        }
                        // At the end of the text, length becomes the end unless a high surrogate
                        // is still waiting for its low half.
                        if (endIndex >= length) {
                            if (!waitingForLow) {
                                newEnd = length
                            }
                            break
                        }
                        val charAt = editable[endIndex]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(charAt)) {
                                break
                            }
                            remainingEnd--
                            endIndex++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingEnd--
                            endIndex++
                        } else if (Character.isLowSurrogate(charAt)) {
                            break
                        } else {
                            // A high surrogate advances the index but is counted only when a low
                            // surrogate follows it.
                            endIndex++
                            waitingForLow = true
                        }
                    }
                }
                // Either scan stopping on a broken surrogate pair cancels the whole deletion.
                if (newStart == -1 || newEnd == -1) {
                    return wasDeleted
                }
            } else {
                // Char-based mode clamps to the text bounds: a caret at 1 with start 4 gives a
                // start of 0.
                newStart = Math.max(selStart - start, 0)
                newEnd = Math.min(selEnd + end, editable.length)
            }
            var spans = editable.getSpans(newStart, newEnd, MarkerSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                val len = spans.size
                var i9 = 0
                // Each overlapping span stretches the range to its own bounds. The spans array is
                // not queried again, so a span that touches only the widened part of the range is
                // not added.
                while (i9 < len) {
                    var span = spans[i9]
                    val spanStart = editable.getSpanStart(span)
                    val editableEnd = editable.getSpanEnd(span)
                    val min = Math.min(spanStart, newStart)
                    val max = Math.max(editableEnd, newEnd)
                    i9++
                    newStart = min
                    newEnd = max
                }
                val max2 = Math.max(newStart, 0)
                val min2 = Math.min(newEnd, editable.length)
                // The delete sits between beginBatchEdit and endBatchEdit on the connection, so it
                // is reported as a single edit.
                watcher.beginBatchEdit()
                editable.delete(max2, min2)
                watcher.endBatchEdit()
                wasDeleted = true
            }
            return wasDeleted
        }

        @JvmStatic
        fun parseTaggedNumber(str: String, packageFqName: c_2): d_2? {
            val values = e_2.values()
            var functionClassKind: e_2? = null
            val length = values.size
            var i = 0
            while (true) {
                if (i >= length) {
                    break
                }
                var fk = values[i]
                if (fk.a == packageFqName && str.startsWith(fk.b)) {
                    functionClassKind = values[i]
                    break
                }
                i++
            }
            if (functionClassKind == null) {
                return null
            }
            val substring = str.substring(functionClassKind.b.length)
            var digit = 0
            var valid = substring.isNotEmpty()
            if (valid) {
                val length2 = substring.length
                var i2 = 0
                while (true) {
                    if (i2 >= length2) {
                        break
                    }
                    var c = substring[i2]
                    if (c in '0'..'9') {
                        // Digits accumulate in an Int with no bound check, so a very long suffix
                        // wraps around rather than failing.
                        digit = ((digit * 10) + (c - '0'))
                        i2++
                    } else {
                        valid = false
                        break
                    }
                }
            }
            if (valid) {
                return d_2(functionClassKind, digit)
            }
            return null
        }
    }

    override fun get(): Any? {
        when (type) {
            // Type 7 returns the dispatcher held by MainDispatcherHolder and throws
            // NullPointerException when none is set.
            7 -> {
                val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                val dispatcher = MainDispatcherHolder.dispatcher
                if (dispatcher == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return dispatcher
            }
            8 -> {
                return false
            }
        }
        // Any type other than 7 or 8 yields null.
        return null
    }

    fun isSpecialSequence(sequence: CharSequence?): Boolean {
        // Only a MarkedSequence instance gives true, and null gives false.
        val isSpecialSequence: Boolean = sequence is MarkedSequence
        return isSpecialSequence
    }

    override fun zza(): Any? {
        // Types 12 to 28 each map to one static call, and every other type, including those below
        // 12, falls through to zznv.zzd(). Two of the results are converted with toInt before
        // being returned.
        return when (type) {
            12   -> zzqi.zza()
            13   -> zzpr.zzb()
            14   -> zznp.zza()
            15   -> zzpx.zzd()
            16   -> zzpf.zzi()
            17   -> zzpf.zzj()
            18   -> zzpf.zzf()
            19   -> zzpl.zza()
            20   -> zzos.zza()
            21   -> zznv.zzat().toInt()
            22   -> zzpf.zzh()
            23   -> zznv.zzb()
            24   -> zznv.zzaa()
            25   -> zznv.zzab().toInt()
            26   -> zznv.zzt()
            27   -> zznv.zzv()
            28   -> zznv.zzr()
            else -> zznv.zzd()
        }
    }

    /**
     * These callbacks have no behaviour: state changes are ignored, isEnabledFor is always false
     * and resolveOverride is always null.
     */
    override fun onStateChanged(view: MenuModel, enabled: Boolean) {}

    override fun isEnabledFor(view: MenuModel): Boolean = false

    override fun resolveOverride(packageName: String, className: String): String? = null

    @Throws(JSONException::class)
    override fun parseSettings(currentTime: TimeSource, json: JsonMap): SettingsData {
        try {
            json.getInt("settings_version")
        } catch (e: Exception) {}
        var cacheDuration = 3600
        try {
            cacheDuration = json.getInt("cache_duration")
        } catch (e: Exception) {}
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        var backoffStep = 60
        try {
            backoffStep = json.getInt("on_demand_backoff_step_duration_seconds")
        } catch (e: Exception) {}
        val fields = json.values
        val hasSession = fields.containsKey("session")
        var maxEvents = 8
        val sessionSettings: SessionSettings
        if (hasSession) {
            val session = json.getObject("session")
            try {
                maxEvents = session.getInt("max_custom_exception_events")
            } catch (e: Exception) {}
            sessionSettings = SessionSettings(maxEvents)
        } else {
            // Without a "session" object, maxEvents is read from a newly built JsonMap instead.
            val session = JsonMap()
            try {
                maxEvents = session.getInt("max_custom_exception_events")
            } catch (e: Exception) {}
            sessionSettings = SessionSettings(maxEvents)
        }
        // This read is outside any try block, so an exception from getObject("features") reaches
        // the caller, unlike the field reads around it.
        val features = json.getObject("features")
        var collectReports = true
        try {
            collectReports = features.getBoolean("collect_reports")
        } catch (e: Exception) {}
        var collectBuildIds = false
        var collectAnrs = false
        try {
            collectAnrs = features.getBoolean("collect_anrs")
        } catch (e: Exception) {}
        try {
            collectBuildIds = features.getBoolean("collect_build_ids")
        } catch (e: Exception) {}
        val featureSettings = FeatureSettings(collectReports, collectAnrs, collectBuildIds)
        // An explicit expires_at is used as is. Otherwise the expiry is now plus cacheDuration
        // seconds in milliseconds, so 3600 gives now + 3,600,000. The 1000L multiplier keeps the
        // product in Long.
        val expiresAt = if (fields.containsKey("expires_at")) json.getLong("expires_at") else cacheDuration * 1000L + System.currentTimeMillis()
        return SettingsData(expiresAt, sessionSettings, featureSettings, uploadRate, backoffBase, backoffStep)
    }

    override fun resolveModuleStatus(context: Context, name: String, loader: ModuleLoader): ServiceStatus {
        val status = ServiceStatus()
        val localVersion = loader.getLocalVersion(context, name)
        status.localVersion = localVersion

        val majorVersion: Int

        if (localVersion != 0) {
            // The boolean passed to getRemoteVersion is false when a local version exists and true
            // when it is 0.
            majorVersion = loader.getRemoteVersion(context, name, false).also { status.remoteVersion = it }
        } else {
            majorVersion = loader.getRemoteVersion(context, name, true).also { status.remoteVersion = it }
        }

        val availableVersion = status.localVersion

        // selection is 0 when both versions are 0, -1 when local is at least remote, and 1
        // otherwise. For example, local 3 with remote 5 gives 1, and 5 with 5 gives -1.
        status.selection = if (availableVersion == 0 && majorVersion == 0) {
            0
        } else if (availableVersion >= majorVersion) {
            -1
        } else {
            1
        }

        return status
    }

    constructor(config: ConfigHolder, type: Int) : this(type)
}
