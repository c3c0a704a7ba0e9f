package com.base.base

import android.app.Application

/** The running Application, set by Init at start-up. */
lateinit var application: Application
