package com.garbevo.langjing.ui.main.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garbevo.langjing.databinding.ItemHomeCameraBinding

/** 摄像头条目布局的创建函数，如 ItemHomeCameraBinding::inflate */
typealias CameraItemFactory = (LayoutInflater, ViewGroup?, Boolean) -> ItemHomeCameraBinding
