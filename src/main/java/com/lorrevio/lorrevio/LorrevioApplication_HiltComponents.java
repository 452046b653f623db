/*
 * Builds the Dagger and Hilt component tree for the app: one singleton root, with child components
 * for retained activity state, services, activities, view models, fragments and views. Each parent
 * lists a small builder module whose `subcomponents` attribute makes the named class its child.
 * Each of those modules also binds the child's builder to Hilt's general builder type. The nesting
 * runs root to retained state to activity to fragment to view-with-fragment, with services under
 * the root, views under activities and view models under retained state. A child is built only
 * from its parent, and it sees its own bindings plus those of every ancestor.
 */
package com.lorrevio.lorrevio;

import com.lorrevio.lorrevio.data.di.DataModule;
import com.lorrevio.lorrevio.data.di.RepositoryModule;
import com.lorrevio.lorrevio.di.CoreBindModule;
import com.lorrevio.lorrevio.di.DataStoreModule;
import com.lorrevio.lorrevio.di.NetworkModule;
import com.lorrevio.lorrevio.di.PlatformModule;
import com.lorrevio.lorrevio.feature.changepassword.ChangePasswordViewModel_HiltModules;
import com.lorrevio.lorrevio.feature.createprofile.CreateProfileViewModel_HiltModules;
import com.lorrevio.lorrevio.feature.editprofile.EditProfileViewModel_HiltModules;
import com.lorrevio.lorrevio.feature.forgotpassword.ForgotPasswordViewModel_HiltModules;
import com.lorrevio.lorrevio.feature.info.InfoViewModel_HiltModules;
import com.lorrevio.lorrevio.feature.signin.SignInViewModel_HiltModules;
import com.lorrevio.lorrevio.feature.signup.SignUpViewModel_HiltModules;
import com.lorrevio.lorrevio.feature.verification.VerificationViewModel_HiltModules;
import com.lorrevio.lorrevio.intro.Intro5Fragment_GeneratedInjector;
import com.lorrevio.lorrevio.intro.IntroActivity_GeneratedInjector;
import com.lorrevio.lorrevio.intro.IntroViewModel_HiltModules;
import com.lorrevio.lorrevio.intro.SplashActivity_GeneratedInjector;
import com.lorrevio.lorrevio.login.LoginActivity_GeneratedInjector;
import com.lorrevio.lorrevio.login.LoginViewModel_HiltModules;
import com.lorrevio.lorrevio.main.MainActivityViewModel_HiltModules;
import com.lorrevio.lorrevio.main.MainActivity_GeneratedInjector;
import com.lorrevio.lorrevio.service.NotificationService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class LorrevioApplication_HiltComponents {
  /**
   * A private constructor stops instantiation, because the class only groups the nested types.
   */
  private LorrevioApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CoreBindModule.class,
          DataModule.class,
          DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          PlatformModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements LorrevioApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Has no modules of its own, so the notification service gets only what the root provides.
   * Implementing the service's injector interface is what lets that service be injected.
   */
  @Subcomponent
  public static abstract class ServiceC implements NotificationService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * Extends Hilt's service builder type, so `ServiceCBuilderModule` can bind it as that type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Sits between the root and each activity. Its module list makes both `ActivityC` and
   * `ViewModelC` its children. Every view model appears here through its `KeyModule` and again in
   * `ViewModelC` through its `BindsModule`. When a view model is added or removed, both lists must
   * change together. The lifecycle and saved-state modules make retained-lifecycle and saved-state
   * bindings available to the view-model child below.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CreateProfileViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InfoViewModel_HiltModules.KeyModule.class,
          IntroViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          VerificationViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound to Hilt's retained builder type by `ActivityRetainedCBuilderModule`, which only the
    // root installs.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects the intro, splash, login and main activities. Installs the fragment and view builder
   * modules, so fragments and plain views are built beneath each activity instance. The default
   * view-model-factory entry points supply the factory these activities use to get view models.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public static abstract class ActivityC implements IntroActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector, LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Hilt's activity component manager requests this builder through the entry point that
    // `ActivityRetainedC` implements.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Because `ViewModelCBuilderModule` is installed in `ActivityRetainedC`, view models get
   * retained-level and root bindings. They do not get activity or fragment bindings. Each
   * `BindsModule` adds one view model to what the Hilt view-model factory entry point returns.
   */
  @Subcomponent(
      modules = {
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          CreateProfileViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InfoViewModel_HiltModules.BindsModule.class,
          IntroViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          VerificationViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to Hilt's view-model builder type by `ViewModelCBuilderModule`.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A child of `ActivityC`, so a fragment sees its host activity's bindings. It injects only
   * `Intro5Fragment`. Installing the view-with-fragment builder module lets views inside a
   * fragment reach fragment-level bindings.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements Intro5Fragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Obtained through the fragment builder entry point that `ActivityC` implements.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A child of `ActivityC` with no modules of its own, so views outside fragments see only
   * activity-level and higher bindings.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A child of `FragmentC` with no modules of its own. It is reachable only through the entry
   * point that `FragmentC` implements.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Requests for `ServiceComponentBuilder` are answered with `ServiceC.Builder`.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets Hilt's retained-component manager get a builder for `ActivityRetainedC` from the root.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps the activity builder type to `ActivityC.Builder` inside the retained component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps the view-model builder type to `ViewModelC.Builder` inside the retained component.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps the fragment builder type to `FragmentC.Builder` inside the activity component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps the view builder type to `ViewC.Builder` inside the activity component.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Maps the view-with-fragment builder type to `ViewWithFragmentC.Builder` inside the fragment
     * component.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
