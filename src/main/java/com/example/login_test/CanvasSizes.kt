package com.example.login_test

/** The canvas widget in its tall size; its own appwidget-provider info gives the size. */
class CanvasTallWidgetProvider : CanvasWidgetProvider()

/** The canvas widget in its wide size. */
class CanvasWideWidgetProvider : CanvasWidgetProvider()
