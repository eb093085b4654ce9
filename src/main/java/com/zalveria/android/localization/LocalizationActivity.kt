/*
 * Abstract base activity extending AppCompatActivity that adds no members of its own.
 */
package com.zalveria.android.localization

import androidx.appcompat.app.AppCompatActivity

abstract class LocalizationActivity : AppCompatActivity()
