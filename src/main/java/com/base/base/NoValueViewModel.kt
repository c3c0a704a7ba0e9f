package com.base.base

/** For screens that need no view model state of their own. */
class NoValueViewModel : BaseViewModel()
