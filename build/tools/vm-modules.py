#!/usr/bin/env python3
"""Write modules/ViewModelBindsModule.java and modules/ViewModelKeysModule.java from the view models in src/main/java.

Hilt's processor (not run here) would put every @HiltViewModel class into two multibindings that
HiltViewModelFactory reads: the key set (ActivityRetainedComponent, @HiltViewModelMap.KeySet) and the
provider map (ViewModelComponent, @HiltViewModelMap). This writes one entry per view model that Dagger can
construct: a final Kotlin/Java class whose supertype is a ViewModel, with an @Inject constructor and no
unqualified String/primitive parameter (those need a qualifier first; listed on stderr). Classes are named
by their full name, so build/tools/stage-di.py drops the entries of view models that are left out of the build.
Rerun after adding view models.

usage: vm-modules.py [--dry]
"""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
BASES = {'ViewModel', 'AndroidViewModel'}
PLAIN = {'String', 'Int', 'Long', 'Boolean', 'Float', 'Double', 'int', 'long', 'boolean', 'float', 'double',
         'String?', 'Int?', 'Long?', 'Boolean?'}


def scan():
    classes = {}  # fqn -> (file, supertype simple name, has inject, ctor params)
    # piece files (Foo.2.kt) last: a class they declare counts only when no whole file declares it
    walk = sorted(((dp, f) for dp, dn, fn in os.walk(SRC) for f in fn),
                  key=lambda x: bool(re.search(r'\.\d+\.(kt|java)$', x[1])))
    whole = set()
    for dp, f in walk:
        if True:
            if not f.endswith(('.kt', '.java')):
                continue
            piece = bool(re.search(r'\.\d+\.(kt|java)$', f))
            p = os.path.join(dp, f)
            s = open(p, errors='ignore').read()
            m = re.search(r'^package\s+([\w.]+)', s, re.M)
            pkg = m.group(1) if m else ''
            if f.endswith('.kt'):
                for m in re.finditer(r'^((?:@[\w.]+(?:\([^)]*\))?\s*\n)*)((?:(?:public|internal|private|open|abstract|sealed|data|final|inner)\s+)*)'
                                     r'class\s+(\w+)\s*(@Inject\s+constructor\s*)?(\((?:[^()]|\([^()]*\))*\))?\s*:\s*([\w.]+)(?:<[^>{]*>)?\s*\(', s, re.M):
                    mods, name, inj, params, sup = m.group(2), m.group(3), m.group(4), m.group(5) or '()', m.group(6)
                    if re.search(r'\b(open|abstract|sealed|private|inner)\b', mods):
                        continue
                    if piece and pkg + '.' + name in whole:
                        continue
                    whole.add(pkg + '.' + name)
                    classes[pkg + '.' + name] = (p, sup.split('.')[-1], bool(inj), params, 'HiltViewModel' in m.group(1))
            else:
                for m in re.finditer(r'^public\s+(?:final\s+)?class\s+(\w+)\s+extends\s+([\w.]+)', s, re.M):
                    name, sup = m.group(1), m.group(2)
                    c = re.search(r'@Inject\s+(?:public\s+)?' + re.escape(name) + r'\s*(\([^)]*\))', s)
                    classes[pkg + '.' + name] = (p, sup.split('.')[-1], bool(c), c.group(1) if c else '()',
                                                 '@HiltViewModel' in s)
    # view-model supertypes: ViewModel/AndroidViewModel and, transitively, the app's open bases
    vm_bases = set(BASES)
    for p in ('base/LoadingViewModel.kt', 'base/IntentViewModel.kt'):
        vm_bases.add(os.path.basename(p)[:-3])
    changed = True
    opened = {}
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if f.endswith('.kt'):
                s = open(os.path.join(dp, f), errors='ignore').read()
                for m in re.finditer(r'(?:open|abstract)\s+class\s+(\w+)\s*(?:<[^>]*>)?\s*(?:(?:protected\s+|@Inject\s+)?constructor\s*)?(?:\((?:[^()]|\([^()]*\))*\))?\s*:\s*([\w.]+)', s):
                    opened[m.group(1)] = m.group(2).split('.')[-1]
    while changed:
        changed = False
        for n, sup in opened.items():
            if sup in vm_bases and n not in vm_bases:
                vm_bases.add(n); changed = True
    out, skipped = [], []
    for fqn, (p, sup, inj, params, hilt) in sorted(classes.items()):
        if sup not in vm_bases or not inj:
            continue
        bad = [t for t in re.findall(r'(?:^|[,(])\s*(?:(?:private|internal|val|var|final)\s+)*(?:val\s+|var\s+)?\w+\s*:\s*([\w?]+)', params)
               if t in PLAIN]
        # Kotlin qualifiers sit before the parameter: a qualified plain parameter is fine
        bad_k = [seg for seg in params.strip('()').split(',')
                 if re.search(r':\s*(String|Int|Long|Boolean|Float|Double)\??\s*(=.*)?$', seg.strip()) and '@' not in seg]
        bad_j = [seg for seg in params.strip('()').split(',')
                 if re.match(r'\s*(String|int|long|boolean|float|double|Integer|Long|Boolean)\s+\w+\s*$', seg) and '@' not in seg]
        if (bad and bad_k) or bad_j:
            skipped.append((fqn, (bad_k or bad_j)))
            continue
        out.append(fqn)
    return out, skipped


def method_name(fqn, used):
    n = fqn.rsplit('.', 1)[1]
    if n in used:
        n = ''.join(x[:1].upper() + x[1:] for x in fqn.split('.')[-3:-1]) + n
    used.add(n)
    return n


def write(vms):
    used = set()
    names = [(fqn, method_name(fqn, used)) for fqn in vms]
    binds = ['package modules;', '', 'import androidx.lifecycle.ViewModel;', '', 'import dagger.Binds;', 'import dagger.Module;',
             'import dagger.hilt.InstallIn;', 'import dagger.hilt.android.components.ViewModelComponent;',
             'import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;', 'import dagger.multibindings.IntoMap;',
             'import dagger.multibindings.LazyClassKey;', '',
             '/**', ' * The view-model map HiltViewModelFactory creates view models from: one entry per view model with an',
             ' * @Inject constructor, keyed by its class. Written by build/tools/vm-modules.py (rerun it after adding a',
             ' * view model); stage-di.py drops the entries of view models that are not landed.', ' */',
             '@Module', '@InstallIn(ViewModelComponent.class)', 'public interface ViewModelBindsModule {']
    keys = ['package modules;', '', 'import dagger.Module;', 'import dagger.Provides;', 'import dagger.hilt.InstallIn;',
            'import dagger.hilt.android.components.ActivityRetainedComponent;',
            'import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;', 'import dagger.multibindings.IntoMap;',
            'import dagger.multibindings.LazyClassKey;', '',
            '/**', ' * The key set HiltViewModelFactory checks before it asks the view-model map: one entry per view model',
            ' * of ViewModelBindsModule. Written by build/tools/vm-modules.py.', ' */',
            '@Module', '@InstallIn(ActivityRetainedComponent.class)', 'public final class ViewModelKeysModule {',
            '    private ViewModelKeysModule() {', '    }']
    for i, (fqn, n) in enumerate(names):
        binds += ([''] if i else []) + ['    @Binds', '    @IntoMap', f'    @LazyClassKey({fqn}.class)', '    @HiltViewModelMap',
                                         f'    ViewModel bind{n}({fqn} viewModel);']
        keys += ['', '    @Provides', '    @IntoMap', f'    @LazyClassKey({fqn}.class)', '    @HiltViewModelMap.KeySet',
                 f'    static boolean provide{n}Key() {{', '        return true;', '    }']
    binds.append('}')
    keys.append('}')
    return '\n'.join(binds) + '\n', '\n'.join(keys) + '\n'


def main():
    vms, skipped = scan()
    for fqn, why in skipped:
        print(f'vm-modules: left out {fqn}: unqualified parameter {", ".join(w.strip() for w in why)}', file=sys.stderr)
    b, k = write(vms)
    if '--dry' in sys.argv:
        print('\n'.join(vms))
    else:
        open(os.path.join(SRC, 'modules', 'ViewModelBindsModule.java'), 'w').write(b)
        open(os.path.join(SRC, 'modules', 'ViewModelKeysModule.java'), 'w').write(k)
    print(f'vm-modules: {len(vms)} view models, {len(skipped)} left out')


if __name__ == '__main__':
    main()
