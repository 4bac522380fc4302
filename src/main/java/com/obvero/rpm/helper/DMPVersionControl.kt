package com.obvero.rpm.helper

/**
 * Folder names are vars and may be reassigned; file names are constants.
 */
var rootFolderName = "dmp"
var wwwFolderName = "www"
var assetFolderName = "dmp"
var configsFolderName = "configs"
const val WWWW_FILE = "wwww.zip"
const val SETTING_FILE = "settings.js"

const val currentAssetWWWVersion = "1.0.1"
