/*
 * Lets a view receive its presenter of type T and report error messages.
 */
package com.ralsaren.sipp.app.ui

interface BaseView<T> {
    fun setPresenter(presenter: T)
    fun showError(message: String)
}
