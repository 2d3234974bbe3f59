package com.seltanex.soltefen.views.mice2020.events;

//通知重新获取上传Token
public class RefreshUploadTokenEvent {
}
