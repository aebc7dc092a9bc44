/*
 * Hosts one fragment, named by class, in android.R.id.content.
 */
package com.ixvivan.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 承载单个 Fragment 的页面：类名取自 extra "intent_fragment_name"，其余 extras 作为 Fragment 参数。
 */
class FragmentContainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState != null) return
        val name = intent.getStringExtra("intent_fragment_name")
        if (name == null) {
            finish()
            return
        }
        // A class name that is not a loadable Fragment makes instantiate throw.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
