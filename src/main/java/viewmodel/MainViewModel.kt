package viewmodel

typealias MainViewModel = main.MainViewModel
