package app.view

/** R8 name of Material's ShapePath, which edge treatments draw into. */
typealias PathBuilder = com.google.android.material.shape.ShapePath
