package viewholder

/** R8 name of BRVAH 4's QuickViewHolder. */
typealias BaseRecyclerViewHolder = com.chad.library.adapter4.viewholder.QuickViewHolder
