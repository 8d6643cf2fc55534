/*
 * Hosts the photo editor screens. onCreate inflates the layout, makes its toolbar the action bar,
 * loads the editor's navigation graph into the NavHostFragment's controller, and ties the action
 * bar title and up arrow to that controller. The toolbar's navigation icon closes the activity,
 * and up navigation from other sources goes through the graph.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPhotoEditorBinding

class PhotoEditorActivity : AppCompatActivity(){

    private lateinit var binding : ActivityPhotoEditorBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // The cast throws if the layout has no NavHostFragment under this id, so the layout and
        // this id must stay in step.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_content_main,
        ) as NavHostFragment
        navController = navHostFragment.navController
        // The editor's own graph: the main screen with its tools, then the share screen.
        navController.setGraph(R.xml.photo_editor_graph)
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // Setting this replaces the action bar's own handler for the icon, so a tap closes the
        // activity on any destination instead of popping the back stack.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        navController.addOnDestinationChangedListener { controller, destination, arguments ->
        }

    }


    /**
     * Moves to the current destination's parent in the graph and returns false at the start
     * destination, where the superclass handles the request.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
