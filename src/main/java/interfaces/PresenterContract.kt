/*
 * Implemented by the presenter that a BaseActivity subclass returns from createPresenter.
 */
package interfaces

/** A screen's callback for when the billing answer has been stored. */
interface PresenterContract {
    fun onComplete()
}
