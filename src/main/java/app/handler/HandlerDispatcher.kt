package app.handler

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Base class of the [MainCoroutineDispatcher]s backed by an Android Handler.
 */
sealed class HandlerDispatcher : MainCoroutineDispatcher()
