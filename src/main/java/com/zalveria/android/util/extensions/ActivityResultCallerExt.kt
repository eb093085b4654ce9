/*
 * Builds an anonymous ActivityResultContract from two lambdas and registers it with the given
 * callback, so a caller gets a launcher without writing a contract class.
 */
package com.zalveria.android.util.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Добавляет возможность регистрации [androidx.activity.result.ActivityResultContract]
 * без специального для него класса.
 */
fun <I, O> ActivityResultCaller.registerForActivityResult(
    createIntent: (Context, I) -> Intent,
    parseResult: (isSuccess: Boolean, resultCode: Int, intent: Intent?) -> O,
    onActivityResult: (data: O) -> Unit
): ActivityResultLauncher<I> = registerForActivityResult(
    object : ActivityResultContract<I, O>() {

        override fun createIntent(context: Context, input: I): Intent {
            return createIntent.invoke(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): O {
            // The success flag is true only when the result code equals Activity.RESULT_OK. The
            // raw code and the intent, which may be null, are passed on as well, so a cancel can
            // be told apart from other codes.
            return parseResult.invoke(resultCode == Activity.RESULT_OK, resultCode, intent)
        }
    },
    onActivityResult
)
