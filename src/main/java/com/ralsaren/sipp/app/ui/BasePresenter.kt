/*
 * A presenter contract of two calls with no arguments, results or defaults.
 */
package com.ralsaren.sipp.app.ui

/**
 * Presenter half of a view/presenter pair.
 */
interface BasePresenter {
    fun start()
    fun stop()
}
