package com.google.android.material.datepicker

/** The app's R8 copy of CalendarConstraints: the pickable range, its validator and start page. */
class b(
    val start: r_2?,
    val end: r_2?,
    val validator: CalendarConstraints.DateValidator?,
    val openAt: r_2?,
    val firstDayOfWeek: Int,
)
