package com.obvero.rpm.ui.adapter

/**
 * The programme list adapter, under the name the reminder screens declare it by.
 */
typealias DmpAdapter = com.obvero.rpm.ui.dmp.adapter.DMPListAdapter
