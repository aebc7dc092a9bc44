// Stand-in for Toaster's IToastStyle (com.hjq.toast.config); only used as a type.
package com.hjq.toast.config

interface IToastStyle
