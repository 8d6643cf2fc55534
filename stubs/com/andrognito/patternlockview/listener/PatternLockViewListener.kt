// Stand-in for the listener interface of com.andrognito.patternlockview (not served): the calls
// a PatternLockView makes while a pattern is drawn.
package com.andrognito.patternlockview.listener

import com.andrognito.patternlockview.PatternLockView

interface PatternLockViewListener {
    fun onStarted()
    fun onProgress(progressPattern: List<PatternLockView.Dot>)
    fun onComplete(pattern: List<PatternLockView.Dot>)
    fun onCleared()
}
