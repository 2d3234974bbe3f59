package com.raldevio.shop.ui.web

import android.view.LayoutInflater
import com.raldevio.shop.databinding.ActivityShopWebBinding

// Inflates the view binding of the web activity.
internal val activityShopWebBindingInflater: (LayoutInflater) -> ActivityShopWebBinding = ActivityShopWebBinding::inflate
