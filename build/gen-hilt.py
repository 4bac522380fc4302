"""Writes the Hilt/Dagger support files that DaggerApp_HiltComponents_SingletonC calls, from the
component's own text, the entry points' sources and the inventory's member/provider tables
(/work/shared/inventory/generated.md). Usage: python3 build/gen-hilt.py OUT_DIR
Hilt_App.java and App.kt are written by hand; the key-module factories go to src/main/java."""
import re, os, json, sys
WT=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC=WT+'/src/main/java/'
OUT=sys.argv[1].rstrip('/')+'/'
comp=open(SRC+'com/obvero/rpm/DaggerApp_HiltComponents_SingletonC.java').read()
imports={}
for m in re.finditer(r'^import ([\w.]+)\.(\w+);', comp, re.M):
    imports[m.group(2)]=m.group(1)+'.'+m.group(2)
pm=open(SRC+'com/obvero/rpm/di/PersistenceModule.kt').read()
for m in re.finditer(r'^import ([\w.]+)\.(\w+)$', pm, re.M):
    imports.setdefault(m.group(2), m.group(1)+'.'+m.group(2))
imports.update({'App':'com.obvero.rpm.App','Application':'android.app.Application','Context':'android.content.Context',
  'BaseFragment':'com.obvero.rpm.ui.base.BaseFragment','BaseActivity':'com.obvero.rpm.ui.base.BaseActivity',
  'BaseAuthActivity':'com.obvero.rpm.ui.base.BaseAuthActivity','BaseRemoteFragment':'com.obvero.rpm.ui.base.BaseRemoteFragment',
  'AgentWebFragment':'com.obvero.rpm.ui.agent_webview.AgentWebFragment',
  'BaseMeasureFragment':'com.obvero.rpm.ui.measure_base_component.BaseMeasureFragment',
  'MeasureBaseViewModel':'com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel'})
code=re.sub(r'/\*.*?\*/', '', comp, flags=re.S); code=re.sub(r'//[^\n]*', '', code)
written=[]
def fq(t): return imports[t]
def pkg(f): return f.rsplit('.',1)[0]
import textwrap
def _wrap(m):
    body=' '.join(l.strip()[1:].strip() for l in m.group(1).split('\n'))
    return '/**\n'+'\n'.join(textwrap.wrap(body, 97, initial_indent=' * ', subsequent_indent=' * '))+'\n */'
def write(fqn, text):
    text=re.sub(r'(?m)^/\*\*\n((?: \*[^/\n]*\n)+?) \*/', _wrap, text)
    p=OUT+fqn.replace('.','/')+'.java'
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p,'w').write(text); written.append(fqn)
def header(p, imps):
    imps=sorted(set(i for i in imps if pkg(i)!=p and not i.startswith('java.lang.') ))
    groups=[]; last=None; out=''
    for i in imps:
        g=i.split('.')[0]
        if last is not None and g!=last: out+='\n'
        out+='import %s;\n'%i; last=g
    return 'package %s;\n\n%s\n'%(p,out) if out else 'package %s;\n\n'%p
def lc(s): return s[0].lower()+s[1:]

calls=sorted(set((m.group(1),m.group(2)) for m in re.finditer(r'\b([A-Z]\w*(?:_MembersInjector|Factory))\.(\w+)\(', code)))

# ---------- *_MembersInjector: value types from the inventory table (2.4)
inv=open('/work/shared/inventory/generated.md').read()
valtypes={}
for m in re.finditer(r'(\w+)_MembersInjector\.(\w+)\((\w+), (\w+)\)', inv): valtypes[(m.group(1),m.group(2))]=m.group(4)
for m in re.finditer(r'\| (\w+)_MembersInjector \| [\w.]+ \| [^|]*\| ([^|]*)\|', inv):
    for mm in re.finditer(r'(inject\w+)\((\w+), (\w+)\)', m.group(2)): valtypes[(m.group(1),mm.group(1))]=mm.group(3)
def src_fields(cls):
    f=imports.get(cls)
    if not f: return {}
    p=SRC+f.replace('.','/')+'.kt'
    if not os.path.exists(p): return {}
    return {n:t for n,t in re.findall(r'@Inject\s+(?:@[\w.]+\s+)*(?:\w+ )?lateinit var (\w+)\s*:\s*([\w.]+)', open(p).read())}
inj={}
for c,meth in calls:
    if c.endswith('_MembersInjector') and c not in ('App_MembersInjector','PublicSettingFragment_MembersInjector'):
        inj.setdefault(c[:-len('_MembersInjector')],[]).append(meth)
for cls,meths in sorted(inj.items()):
    f=fq(cls); p=pkg(f)
    # keep the field order of the class source when it exists
    body=''; imps=[]
    for meth in meths:
        field=lc(meth[len('inject'):])
        vt=src_fields(cls).get(field) or valtypes[(cls,meth)]
        imps.append(fq(vt))
        body+='''
  public static void %s(%s instance, %s %s) {
    instance.%s = %s;
  }
''' % (meth, cls, vt, field, field, field)
    text=header(p, imps)+'''/**
 * Sets the @Inject fields that %s declares, for it and its subclasses. Each setter writes the
 * field directly, so the field must stay visible in this package.
 */
public final class %s_MembersInjector {
  private %s_MembersInjector() {
  }
%s}
''' % (cls, cls, cls, body)
    write(f+'_MembersInjector', text)

# ---------- *_HiltModules_KeyModule_ProvideFactory
for c,meth in calls:
    if c.endswith('_HiltModules_KeyModule_ProvideFactory') and not c.startswith('DmpSubmitDataViewModel'):
        f=fq(c); vm=f[:-len('_HiltModules_KeyModule_ProvideFactory')]
        write(f, header(pkg(f),[])+'''/**
 * Key of %s in the view-model map: its fully qualified class name, which the component
 * matches against the map's keys.
 */
public final class %s {
  private %s() {
  }

  public static String provide() {
    return "%s";
  }
}
''' % (vm.rsplit('.',1)[1], c, c, vm))

# ---------- module provider factories (table 2.6)
rows=re.findall(r'\| \d+ \| (\w+) \| `(\w+)\(\.\.\.\)` \| ([^|]*) \| ([^|]*) \|', inv)
for cls,meth,args,ret in rows:
    module=cls.split('_')[0]
    args=[a.strip() for a in args.split(',') if a.strip() not in ('—','')]
    ret=ret.strip().replace('retrofit2.Retrofit','Retrofit').replace('io.socket.client.Socket','Socket')
    names=[]
    for a in args:
        n=lc(a); n={'Context':'context','Application':'application'}.get(a,n)
        names.append(n)
    sig=', '.join('%s %s'%(a,n) for a,n in zip(args,names))
    imps=[fq(a) for a in args]+[fq(ret), 'com.obvero.rpm.di.'+module, 'dagger.internal.Preconditions']
    write('com.obvero.rpm.di.'+cls, header('com.obvero.rpm.di', imps)+'''/**
 * Static proxy of %s.%s, which the component calls. The binding must not be null.
 */
public final class %s {
  private %s() {
  }

  public static %s %s(%s) {
    return Preconditions.checkNotNullFromProvides(%s.INSTANCE.%s(%s));
  }
}
''' % (module, meth, cls, cls, ret, meth, sig, module, meth, ', '.join(names)))

# ---------- worker assisted factories
for w in ['BackgroundMeasureWorker','BackgroundSyncWorker','DmpPollingWorker','LocalAlarmWorker','SyncDmpWorker']:
    write('com.obvero.rpm.worker.%s_AssistedFactory'%w, header('com.obvero.rpm.worker',['androidx.hilt.work.WorkerAssistedFactory','dagger.assisted.AssistedFactory'])+'''/**
 * Creates %s with WorkManager's context and parameters; HiltWorkerFactory finds it by the
 * worker's class name.
 */
@AssistedFactory
public interface %s_AssistedFactory extends WorkerAssistedFactory<%s> {
}
''' % (w, w, w))


# ================= part 2: entry points =================
comps={}; cur=None
for line in code.split('\n'):
    m=re.match(r'\s*private static final class (\w+)Impl extends App_HiltComponents\.(\w+)', line)
    if m: cur=m.group(2); comps[cur]=[]; continue
for cname in ['FragmentC','ActivityC','ServiceC','SingletonC']:
    start=code.index('extends App_HiltComponents.%s {'%cname)
    end=code.find('private static final class', start+10)
    seg=code[start:end]
    comps[cname]=re.findall(r'public void (inject\w+)\(\s*(\w+) \w+\)', seg)
# which base injectors the component uses for each entry point
basei={}
for m in re.finditer(r'private (\w+) inject\w+\(\s*(\w+) instance\) \{(.*?)\n    \}', code, re.S):
    basei[m.group(2)]=set(re.findall(r'(\w+)_MembersInjector\.inject', m.group(3)))
class _M:
    def __init__(s, whole, sup, targs): s.w=whole; s.s=sup; s.t=targs
    def group(s, i): return {0:s.w, 2:s.s, 3:s.t}[i]
def decl_super(f):
    p=SRC+f.replace('.','/')+'.kt'
    if not os.path.exists(p): return None, None
    s=open(p).read(); X=f.rsplit('.',1)[1]
    m=re.search(r'(?:^|\n)[\w ]*class '+X+r'\b', s)
    if not m: return p, None
    i=m.end(); depth=0
    while i<len(s):
        ch=s[i]
        if ch in '(<': depth+=1
        elif ch in ')>': depth-=1
        elif ch==':' and depth==0: break
        elif ch=='{' and depth==0: return p, None
        i+=1
    mm=re.match(r':\s*([\w.]+)(<[^>]*>)?(\(\))?', s[i:])
    return p, _M(s[m.start():i+mm.end()].strip(), mm.group(1), mm.group(2))
GENERIC_MISSING={'MeasureBPMFragment','MeasureSPO2Fragment'}
entries=[]
for cname,ms in comps.items():
    for meth,t in ms:
        f=fq(t) if t in imports else 'com.obvero.rpm.'+t
        p,m=decl_super(f)
        generic=(m is not None and m.group(3) is not None) or t in GENERIC_MISSING
        bi=basei.get(t,set())
        if cname=='ActivityC':
            if t=='BaseAuthActivity': base,short='BaseActivity',False
            elif 'BaseAuthActivity' in bi: base,short='BaseAuthActivity',True
            else: base,short='BaseActivity',False
        elif cname=='FragmentC':
            if t in ('BaseRemoteFragment','AgentWebFragment'): base,short='BaseFragment',False
            elif 'BaseRemoteFragment' in bi: base,short='BaseRemoteFragment',True
            elif t in ('KYCFragment','HealthWebFragment'): base,short='AgentWebFragment',True
            elif generic: base,short='BaseMeasureFragment',False
            else: base,short='BaseFragment',False
        elif cname=='ServiceC': base,short='Service',False
        else: base,short=(None,False)
        entries.append(dict(comp=cname,meth=meth,cls=t,fqn=f,src=p,decl=m.group(0) if m else None,
                            declsuper=m.group(2) if m else None,generic=generic,base=base,short=short))
COMPIFACE={'FragmentC':'FragmentComponent','ActivityC':'ActivityComponent','ServiceC':'ServiceComponent','SingletonC':'SingletonComponent'}
CPKG={'SingletonComponent':'dagger.hilt.components.SingletonComponent'}
for e in entries:
    ci=COMPIFACE[e['comp']]; cif=CPKG.get(ci,'dagger.hilt.android.components.'+ci)
    p=pkg(e['fqn']); X=e['cls']
    write(e['fqn']+'_GeneratedInjector', header(p,[cif,'dagger.hilt.InstallIn','dagger.hilt.codegen.OriginatingElement','dagger.hilt.internal.GeneratedEntryPoint'])+'''@OriginatingElement(
    topLevelClass = %s.class
)
@GeneratedEntryPoint
@InstallIn(%s.class)
public interface %s_GeneratedInjector {
  void %s(%s %s);
}
''' % (X, ci, X, e['meth'], X, lc(X)))

INJECT='''  protected void inject() {
    if (!injected) {
      injected = true;
      ((%(X)s_GeneratedInjector) this.generatedComponent()).%(meth)s(UnsafeCasts.<%(X)s>unsafeCast(this));
    }
  }
'''
MANAGER='''  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected %(M)s createComponentManager() {
    return new %(M)s(this);
  }

  @Override
  public final %(M)s componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
'''
for e in entries:
    X=e['cls']; p=pkg(e['fqn']); d=dict(X=X, meth=e['meth'])
    if e['comp']=='SingletonC': continue
    tp=''; base=e['base']; imps=['dagger.hilt.internal.UnsafeCasts']
    if base!='Service': imps.append(fq(base))
    if base=='BaseMeasureFragment':
        tp='<VM extends MeasureBaseViewModel>'; base='BaseMeasureFragment<VM>'; imps.append(fq('MeasureBaseViewModel'))
    if e['short']:
        doc='Hilt base of %s. %s already holds the component, so this only injects %s.' % (X, e['base'], X)
        body='''  private boolean injected = false;

  Hilt_%(X)s() {
    super();
  }

  @Override
''' % d + INJECT % d
        text=header(p,imps)+'/**\n * %s\n */\npublic abstract class Hilt_%s%s extends %s {\n%s}\n' % (doc, X, tp, base, body)
    elif e['comp']=='FragmentC':
        imps+=['android.app.Activity','android.content.Context','android.content.ContextWrapper','android.os.Bundle',
               'android.view.LayoutInflater','androidx.annotation.CallSuper','androidx.lifecycle.ViewModelProvider',
               'dagger.hilt.android.flags.FragmentGetContextFix','dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories',
               'dagger.hilt.android.internal.managers.FragmentComponentManager','dagger.hilt.internal.GeneratedComponentManagerHolder',
               'dagger.hilt.internal.Preconditions']
        d['M']='FragmentComponentManager'
        body='''  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_%(X)s() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The fragment's context becomes a wrapper that leads to the fragment's component.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

''' % d + MANAGER % d + '\n' + INJECT % d + '''
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
'''
        doc='Hilt base of %s: on attach it takes its component from the activity and injects the\n * fragment.' % X
        text=header(p,imps)+'/**\n * %s\n */\npublic abstract class Hilt_%s%s extends %s implements GeneratedComponentManagerHolder {\n%s}\n' % (doc, X, tp, base, body)
    elif e['comp']=='ActivityC':
        imps+=['android.content.Context','androidx.activity.contextaware.OnContextAvailableListener','androidx.lifecycle.ViewModelProvider',
               'dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories','dagger.hilt.android.internal.managers.ActivityComponentManager',
               'dagger.hilt.internal.GeneratedComponentManagerHolder']
        d['M']='ActivityComponentManager'
        body='''  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_%(X)s() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

''' % d + MANAGER % d + '\n' + INJECT % d + '''
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
'''
        doc='Hilt base of %s: it injects the activity once its context is available, before onCreate\n * runs.' % X
        text=header(p,imps)+'/**\n * %s\n */\npublic abstract class Hilt_%s extends %s implements GeneratedComponentManagerHolder {\n%s}\n' % (doc, X, base, body)
    elif e['comp']=='ServiceC':
        imps+=['android.app.Service','androidx.annotation.CallSuper','dagger.hilt.android.internal.managers.ServiceComponentManager',
               'dagger.hilt.internal.GeneratedComponentManagerHolder']
        d['M']='ServiceComponentManager'
        body='''  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_%(X)s() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

''' % d + MANAGER % d + '\n' + INJECT % d
        text=header(p,imps)+'/**\n * Hilt base of %s: it injects the service in onCreate.\n */\npublic abstract class Hilt_%s extends Service implements GeneratedComponentManagerHolder {\n%s}\n' % (X, X, body)
    write(pkg(e['fqn'])+'.Hilt_'+X, text)

# receivers (singleton entry points other than App)
for e in entries:
    if e['comp']!='SingletonC' or e['cls']=='App': continue
    X=e['cls']; d=dict(X=X, meth=e['meth'])
    imps=['android.content.BroadcastReceiver','android.content.Context','android.content.Intent','androidx.annotation.CallSuper',
          'dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager','dagger.hilt.internal.UnsafeCasts']
    write(pkg(e['fqn'])+'.Hilt_'+X, header(pkg(e['fqn']),imps)+'''/**
 * Hilt base of %(X)s: the first onReceive injects the receiver from the application's component.
 */
public abstract class Hilt_%(X)s extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_%(X)s() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((%(X)s_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).%(meth)s(UnsafeCasts.<%(X)s>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
''' % d)

# ================= part 3: App_HiltComponents =================
byc={c:[e for e in entries if e['comp']==c] for c in COMPIFACE}
imps=[e['fqn']+'_GeneratedInjector' for e in entries]
imps+=['androidx.hilt.work.HiltWrapper_WorkerFactoryModule','com.obvero.rpm.di.NetworkModule','com.obvero.rpm.di.OtherServicesModule','com.obvero.rpm.di.PersistenceModule',
 'dagger.Binds','dagger.Component','dagger.Module','dagger.Subcomponent','dagger.hilt.android.components.ActivityComponent',
 'dagger.hilt.android.components.ActivityRetainedComponent','dagger.hilt.android.components.FragmentComponent',
 'dagger.hilt.android.components.ServiceComponent','dagger.hilt.android.components.ViewComponent',
 'dagger.hilt.android.components.ViewModelComponent','dagger.hilt.android.components.ViewWithFragmentComponent',
 'dagger.hilt.android.flags.FragmentGetContextFix','dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule',
 'dagger.hilt.android.internal.builders.ActivityComponentBuilder','dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder',
 'dagger.hilt.android.internal.builders.FragmentComponentBuilder','dagger.hilt.android.internal.builders.ServiceComponentBuilder',
 'dagger.hilt.android.internal.builders.ViewComponentBuilder','dagger.hilt.android.internal.builders.ViewModelComponentBuilder',
 'dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder','dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories',
 'dagger.hilt.android.internal.lifecycle.HiltViewModelFactory','dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule',
 'dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint',
 'dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule',
 'dagger.hilt.android.internal.managers.ActivityComponentManager','dagger.hilt.android.internal.managers.FragmentComponentManager',
 'dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint',
 'dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint',
 'dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule',
 'dagger.hilt.android.internal.managers.ServiceComponentManager','dagger.hilt.android.internal.managers.ViewComponentManager',
 'dagger.hilt.android.internal.modules.ApplicationContextModule','dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule',
 'dagger.hilt.android.scopes.ActivityRetainedScoped','dagger.hilt.android.scopes.ActivityScoped','dagger.hilt.android.scopes.FragmentScoped',
 'dagger.hilt.android.scopes.ServiceScoped','dagger.hilt.android.scopes.ViewModelScoped','dagger.hilt.android.scopes.ViewScoped',
 'dagger.hilt.components.SingletonComponent','dagger.hilt.internal.GeneratedComponent','dagger.hilt.migration.DisableInstallInCheck',
 'javax.inject.Singleton']
def ifaces(c, extra):
    return ',\n      '.join([e['cls']+'_GeneratedInjector' for e in byc.get(c,[])]+extra)
def bmod(c, b):
    return '''  @Module(
      subcomponents = %s.class
  )
  @DisableInstallInCheck
  abstract interface %sBuilderModule {
    @Binds
    %s bind(%s.Builder builder);
  }

''' % (c, c, b, c)
def sub(c, scope, modules, extra, builder):
    mods=',\n          '.join(m+'.class' for m in modules)
    ann='@Subcomponent(\n      modules = {\n          %s\n      }\n  )' % mods if modules else '@Subcomponent'
    return '''  %s
  @%s
  public abstract static class %s implements %s {
    @Subcomponent.Builder
    abstract interface Builder extends %s {
    }
  }

''' % (ann, scope, c, ifaces(c, extra), builder)
body=''.join(bmod(c,b) for c,b in [('ServiceC','ServiceComponentBuilder'),('ActivityC','ActivityComponentBuilder'),
   ('ViewModelC','ViewModelComponentBuilder'),('ActivityRetainedC','ActivityRetainedComponentBuilder'),
   ('FragmentC','FragmentComponentBuilder'),('ViewC','ViewComponentBuilder'),('ViewWithFragmentC','ViewWithFragmentComponentBuilder')])
body+='''  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          OtherServicesModule.class,
          PersistenceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements %s {
  }

''' % ifaces('SingletonC',['FragmentGetContextFix.FragmentGetContextFixEntryPoint',
    'HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint',
    'ServiceComponentManager.ServiceComponentBuilderEntryPoint','SingletonComponent','GeneratedComponent'])
body+=sub('ActivityRetainedC','ActivityRetainedScoped',['ActivityCBuilderModule','ViewModelCBuilderModule','HiltWrapper_ActivityRetainedComponentManager_LifecycleModule'],
    ['ActivityRetainedComponent','ActivityComponentManager.ActivityComponentBuilderEntryPoint',
     'HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint','GeneratedComponent'],'ActivityRetainedComponentBuilder')
body+=sub('ActivityC','ActivityScoped',['FragmentCBuilderModule','ViewCBuilderModule','HiltWrapper_ActivityModule','HiltWrapper_DefaultViewModelFactories_ActivityModule'],
    ['ActivityComponent','DefaultViewModelFactories.ActivityEntryPoint','HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint',
     'FragmentComponentManager.FragmentComponentBuilderEntryPoint','ViewComponentManager.ViewComponentBuilderEntryPoint','GeneratedComponent'],'ActivityComponentBuilder')
body+=sub('ViewModelC','ViewModelScoped',['HiltWrapper_HiltViewModelFactory_ViewModelModule'],
    ['ViewModelComponent','HiltViewModelFactory.ViewModelFactoriesEntryPoint','GeneratedComponent'],'ViewModelComponentBuilder')
body+=sub('ViewC','ViewScoped',[],['ViewComponent','GeneratedComponent'],'ViewComponentBuilder')
body+=sub('FragmentC','FragmentScoped',['ViewWithFragmentCBuilderModule'],
    ['FragmentComponent','DefaultViewModelFactories.FragmentEntryPoint','ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint','GeneratedComponent'],'FragmentComponentBuilder')
body+=sub('ViewWithFragmentC','ViewScoped',[],['ViewWithFragmentComponent','GeneratedComponent'],'ViewWithFragmentComponentBuilder')
body+=sub('ServiceC','ServiceScoped',[],['ServiceComponent','GeneratedComponent'],'ServiceComponentBuilder')
write('com.obvero.rpm.App_HiltComponents', header('com.obvero.rpm', imps)+'''/**
 * The app's Hilt components, their builders and the modules each installs, as Hilt declares them.
 * DaggerApp_HiltComponents_SingletonC is their one implementation; no annotation processor runs
 * over these types.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

%s}
''' % body.rstrip('\n')+'\n')
print(len(written), 'files')
