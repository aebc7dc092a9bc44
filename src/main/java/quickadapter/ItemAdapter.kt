package quickadapter

/** R8 name of BRVAH 4's BaseQuickAdapter. */
typealias ItemAdapter<T, VH> = com.chad.library.adapter4.BaseQuickAdapter<T, VH>
