package com.zalveria.android.ui.applock

/** Ошибка аутентификации по отпечатку пальца. */
class FingerprintAuthenticationError : Exception()
