/*
 * Drives an Android TextToSpeech engine for voice-over prompts. Callers run init first to store
 * the locale and the voice-over preference, then initTts, whose success callback applies that
 * locale and sets readyTTS. doSpeak and doSpeakTheOption do nothing until readyTTS is true. The
 * timed option chains that doSpeakTheOption starts are kept in compositeDisposable, which
 * clearSpeak and onCleared dispose before stopping or shutting down the engine.
 */
package com.obvero.rpm.ui.base

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.prefs.SharedPrefs
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class BaseVoiceOverViewModel @Inject constructor(var sharedPrefs: SharedPrefs) : ViewModel() {

    val compositeDisposable = CompositeDisposable()
    var readySpeechToText = false
    /**
     * Gate for every speak call; setTextToSpeechLanguage makes it true only when the engine
     * started and accepted systemLocale.
     */
    var readyTTS = false
    lateinit var textToSpeech: TextToSpeech
    lateinit var systemLocale: Locale
    /**
     * Loaded from preferences in init, defaulting to true when the key is absent.
     */
    var currentVoiceOverEnable = true

    companion object {
        private const val SPEECH_REQUEST_CODE = 0
        private const val FINISH_UTTERANCE_ID = "finish_survey"
        private const val INFO_UTTERANCE_ID = "_info_id"
    }


    /**
     * Must run before the engine reports success, because setTextToSpeechLanguage reads the
     * lateinit systemLocale and would throw if it were unset.
     */
    fun init(currentLocale: Locale) {
        currentVoiceOverEnable = sharedPrefs.getBoolean("_voice_over_enable", true)
        systemLocale = currentLocale
    }

    fun initTts(context: Context, callback: (Boolean) -> Any) {
        textToSpeech =
            TextToSpeech(context,
                TextToSpeech.OnInitListener { status ->
                    Timber.tag("LDEV").i("initTts with Success => ${status == TextToSpeech.SUCCESS}")
                    if (status == TextToSpeech.SUCCESS) {
                        setTextToSpeechLanguage()
                    }
                    // The callback also fires on failure, with false; true only means the engine
                    // started, so readyTTS is what tells whether the language is usable.
                    callback(status == TextToSpeech.SUCCESS)
                })
    }

    private fun setTextToSpeechLanguage() {
        val result = textToSpeech.setLanguage(systemLocale)
        // Any result other than the two failure codes, such as LANG_AVAILABLE or
        // LANG_COUNTRY_AVAILABLE, counts as usable.
        when (result) {
            TextToSpeech.LANG_NOT_SUPPORTED -> {
                readyTTS = false
                readySpeechToText = false
                Timber.tag("LDEV").i("TTS Not support for ${systemLocale.toLanguageTag()}")
            }
            TextToSpeech.LANG_MISSING_DATA -> {
                readyTTS = false
                readySpeechToText = false
                Timber.tag("LDEV").i("TTS Missing Data for ${systemLocale.toLanguageTag()}")
            }
            else -> {
                readyTTS = true
                readySpeechToText = true
                val currentLocale = textToSpeech.voice.locale
                Timber.tag("LDEV").i("TTS read for $currentLocale")
            }
        }
    }

    fun doSpeak(text: String?, utteranceId: String? = INFO_UTTERANCE_ID, isFlush: Boolean? = true): Boolean {
        // Null or empty text returns false without speaking; true only means the utterance was
        // handed to the engine.
        if (text.isNullOrEmpty()) return false
        if (!readyTTS) return false
        // A null isFlush is treated like false, so the text is queued behind current speech
        // instead of interrupting it.
        textToSpeech.speak(text, if (isFlush == true) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, utteranceId)
        return true
    }

    fun doSpeakTheOption(texts: List<String>, utteranceId: String? = INFO_UTTERANCE_ID, isFlush: Boolean = false): Boolean {
        if (!readyTTS) return false
        // Clearing happens before the empty check, so an empty list with isFlush still silences
        // the engine, yet returns false.
        if (isFlush) clearSpeak()
        if (texts.isEmpty()) return false
        var mCompletableInsideMap = Completable.complete()
        // Speak each option in turn, 500 ms apart; only the last one carries the caller's utterance id
        texts.forEachIndexed { index, txt ->
            mCompletableInsideMap = mCompletableInsideMap.andThen(Completable.defer {
                // Each step waits 500 ms after the previous one completes, and speak with
                // QUEUE_ADD returns at once, so three options are queued at about 500, 1000 and
                // 1500 ms.
                Single.just(1).delay(500, TimeUnit.MILLISECONDS).map {
                    textToSpeech.speak(txt, TextToSpeech.QUEUE_ADD, null, if (index != texts.size - 1) INFO_UTTERANCE_ID else utteranceId)
                    it
                }.ignoreElement()
            })
        }

        val mCompletable: Disposable = mCompletableInsideMap.subscribe()
        // Held here so clearSpeak can cancel options that have not been queued yet.
        compositeDisposable.add(mCompletable)
        return true
    }

    fun clearSpeak() {
        // Disposing pending chains first keeps later options from being queued after stop() has
        // emptied the engine.
        compositeDisposable.clear()
        if (readyTTS) {
            textToSpeech.stop()
        }
    }

    override fun onCleared() {
        super.onCleared()
        clearSpeak()
        // initTts may never have run, so shutdown is skipped when no engine was created.
        if (::textToSpeech.isInitialized) {
            textToSpeech.shutdown()
        }
    }
}
