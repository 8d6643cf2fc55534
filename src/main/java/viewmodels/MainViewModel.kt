package viewmodels

typealias MainViewModel = main.MainViewModel
