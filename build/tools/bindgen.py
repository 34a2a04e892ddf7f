#!/usr/bin/env python3
"""Writes the missing data-binding output for one layout, as the data-binding compiler would have
left it, from what the first commit holds: the mapper (presentation.DataBinderMapperImpl) names the
concrete class of each layout; the abstract class gives the views and variables.

usage: bindgen.py <layout_name> [<abstract class FQN>] [--force]
- concrete class present (first commit): writes only the processed layout from it (sViewsWithIds,
  sIncludes, the casts of bindings[i]).
- concrete class missing: reads the abstract class (Java: constructor (Object, View, int, views...)
  and abstract setX(T) variables; found by its inflate() naming the layout when not given) and writes
  the concrete class (views found by id; the layout's binding expressions did not survive, so
  executeBindings has nothing to set) and the processed layout.
An existing layout file is kept unless --force is given.
"""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res/layout')
MAPPER = os.path.join(SRC, 'kr/co/dralero/valrazo/presentation/DataBinderMapperImpl.java')
ANDROID_PREFIXES = ('android.widget.', 'android.view.', 'android.webkit.')
FILLING = {'RecyclerView', 'ViewPager', 'ViewPager2', 'ScrollView', 'NestedScrollView', 'WebView',
           'ComposeView', 'FrameLayout', 'ConstraintLayout', 'CoordinatorLayout', 'SwipeRefreshLayout',
           'FragmentContainerView', 'ListView', 'RelativeLayout'}
SCROLLS = {'ScrollView', 'NestedScrollView', 'HorizontalScrollView', 'SwipeRefreshLayout'}
ABSTRACT_VIEWS = {'ViewGroup': 'android.widget.FrameLayout'}


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def path_of(fqn):
    return os.path.join(SRC, fqn.replace('.', '/') + '.java')


def mapper_entries():
    text = read(MAPPER)
    imports = dict((m.group(2), m.group(1) + m.group(2))
                   for m in re.finditer(r'^import ((?:app\.)?databinding\.)(\w+);', text, re.M))
    entries = {}
    marks = list(re.finditer(r'"layout/(\w+)_0"\.equals\(', text))
    for k, m in enumerate(marks):
        end = marks[k + 1].start() if k + 1 < len(marks) else len(text)
        n = re.search(r'new ([\w.]+)\(\s*\w+,\s*(\w+)\s*\)', text[m.end():end])
        if n and m.group(1) not in entries:
            entries[m.group(1)] = (imports.get(n.group(1), n.group(1)), n.group(2) == 'views')
    return entries


def find_abstract(layout):
    pat = re.compile(r'(?:LayoutIds|R\.layout)\.' + layout + r'\b')
    for base in ('app/databinding', 'databinding'):
        d = os.path.join(SRC, base)
        if not os.path.isdir(d):
            continue
        for name in sorted(os.listdir(d)):
            if name.endswith('.java'):
                t = read(os.path.join(d, name))
                if 'abstract class' in t and pat.search(t):
                    return base.replace('/', '.') + '.' + name[:-5]
    return None


def resolver(text, pkg):
    imports = dict((m.group(1).split('.')[-1], m.group(1))
                   for m in re.finditer(r'^import ([\w.]+);', text, re.M))

    def resolve(t):
        t = t.strip()
        if t in imports:
            return imports[t]
        if '.' in t or t[0].islower():
            return t
        if os.path.exists(path_of(pkg + '.' + t)):
            return pkg + '.' + t
        if t in ('String', 'CharSequence', 'Integer', 'Boolean', 'Long', 'Float', 'Double', 'Object'):
            return 'java.lang.' + t
        if t in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
            return 'android.view.' + t
        return 'android.widget.' + t
    return resolve


def snake(name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()


_used_ids = None


def id_name(field):
    global _used_ids
    if _used_ids is None:
        _used_ids = set()
        for d, _, files in os.walk(SRC):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    _used_ids.update(re.findall(r'(?:ViewIds|R\.id)\.(\w+)', read(os.path.join(d, f))))
    s = snake(field)
    return field if field in _used_ids and s not in _used_ids else s


def layout_of_binding(fqn):
    p = path_of(fqn)
    if os.path.exists(p):
        m = re.search(r'(?:LayoutIds|R\.layout)\.(\w+)', read(p))
        if m:
            return m.group(1)
    return None


def xml_tag(fqn):
    fqn = ABSTRACT_VIEWS.get(fqn.split('.')[-1], fqn)
    for p in ANDROID_PREFIXES:
        if fqn.startswith(p) and fqn.count('.') == 2:
            return fqn[len(p):]
    return fqn


def element(fqn, attrs, children, indent, fill, parent_fills):
    simple = fqn.split('.')[-1]
    if fqn == 'include':
        lines = [indent + '<include']
    else:
        lines = [indent + '<' + xml_tag(fqn)]
    height = 'wrap_content'
    extra = []
    if parent_fills and simple in FILLING:
        height = '0dp'
        extra.append('android:layout_weight="1"')
    if fill:
        height = 'match_parent'
    if fqn != 'include' or True:
        lines.append(indent + '    android:layout_width="match_parent"')
        lines.append(indent + '    android:layout_height="%s"' % height)
    for a in attrs + extra:
        lines.append(indent + '    ' + a)
    if children:
        lines[-1] += '>'
        for c in children:
            lines.append(c)
        lines.append(indent + '</' + xml_tag(fqn) + '>')
    else:
        lines[-1] += ' />'
    return '\n'.join(lines)


def place(view, keep_includes):
    """Sibling order in the written layout: bars on top, filling views below, bottom bars last."""
    fqn, attrs = view[0], ' '.join(view[1]).lower()
    if fqn == 'include' and keep_includes:
        return 1
    name = (fqn + ' ' + attrs).lower()
    if 'toolbar' in name or 'appbar' in name or 'app_bar' in name or 'header' in name:
        return 0
    if 'bottom' in name:
        return 3
    return 2 if fqn.split('.')[-1] in FILLING else 1


def write_layout(layout, cls, root_type, views, force):
    """views: list of (fqn or 'include', attrs, parent index or 0, index)."""
    out = os.path.join(RES, layout + '.xml')
    if os.path.exists(out) and not force:
        print('kept existing', os.path.relpath(out, ROOT))
        return
    for v in views:   # aapt fails on an include of a missing layout: write those first
        sub = re.search(r'@layout/(\w+)', ' '.join(v[1])) if v[0] == 'include' else None
        if sub and not os.path.exists(os.path.join(RES, sub.group(1) + '.xml')):
            main([sub.group(1)])
            if not os.path.exists(os.path.join(RES, sub.group(1) + '.xml')):
                sys.exit('included layout %s is missing: not writing %s' % (sub.group(1), layout))
    fills = layout.split('_')[0] in ('activity', 'fragment')
    by_parent = {}
    for v in views:
        by_parent.setdefault(v[2], []).append(v)

    def render(idx, fqn, attrs, indent, fill, parent_fills):
        kids = by_parent.get(idx, [])
        vertical = xml_tag(fqn) in ('LinearLayout',)
        own_fills = fill and vertical
        rendered = [render(k[3], k[0], k[1], indent + '    ', False, own_fills) for k in kids]
        if fqn.split('.')[-1] in SCROLLS and len(rendered) > 1:
            inner = [render(k[3], k[0], k[1], indent + '        ', False, False) for k in kids]
            rendered = [element('android.widget.LinearLayout', ['android:orientation="vertical"'], inner,
                                indent + '    ', False, False)]
        if vertical:
            attrs = attrs + ['android:orientation="vertical"']
        return element(fqn, attrs, rendered, indent, fill, parent_fills)

    root_attrs = ['android:tag="layout/%s_0"' % layout]
    body = render(0, root_type, root_attrs, '', fills, False)
    body = body.replace('<' + xml_tag(root_type), '<' + xml_tag(root_type) +
                        ' xmlns:android="http://schemas.android.com/apk/res/android"', 1)
    os.makedirs(RES, exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- processed data-binding layout: the views, '
                'ids and tags %s reads -->\n%s\n' % (cls, body))
    print('wrote', os.path.relpath(out, ROOT))


def layout_from_concrete(layout, fqn, force):
    text = read(path_of(fqn))
    resolve = resolver(text, fqn.rsplit('.', 1)[0])
    count = int(re.search(r'mapBindings\(\w+, \w+, (\d+)', text).group(1))
    ids = dict((int(m.group(2)), m.group(1))
               for m in re.finditer(r'sViewsWithIds\.put\((?:ViewIds|R\.id)\.(\w+), (\d+)\)', text))
    types = {}
    for m in re.finditer(r'\(([\w.]+)\) bindings\[(\d+)\]', text):
        types.setdefault(int(m.group(2)), resolve(m.group(1)))
    includes = {}
    for m in re.finditer(r'setIncludes\((\d+),\s*new String\[\]\s*\{([^}]*)\},\s*new int\[\]\s*\{([^}]*)\}', text):
        names = re.findall(r'"(\w+)"', m.group(2))
        idxs = [int(x) for x in re.findall(r'\d+', m.group(3))]
        for n, i in zip(names, idxs):
            includes[i] = (n, int(m.group(1)))
    views = []
    for i in range(1, count):
        if i in includes:
            name, parent = includes[i]
            views.append(('include', ['layout="@layout/%s"' % name], parent, i))
            continue
        attrs = ['android:id="@+id/%s"' % ids[i]] if i in ids else ['android:tag="binding_%d"' % i]
        views.append((types.get(i, 'android.view.View'), attrs, 0, i))
    parents = set(p for _, p in includes.values())
    for k, v in enumerate(views):
        if v[3] in parents and v[3] in ids:
            views[k] = (v[0], v[1] + ['android:tag="binding_%d"' % v[3]], v[2], v[3])
    # views inside an include parent other than the root stay siblings (the nesting is not recorded)
    views = [(t, a, (p if p == 0 or p in parents else 0), i) for t, a, p, i in views]
    views.sort(key=lambda v: place(v, True))
    root = types.get(0, 'android.widget.LinearLayout')
    write_layout(layout, fqn.split('.')[-1], root, views, force)


def concrete_from_abstract(layout, impl, abstract, force):
    text = read(path_of(abstract))
    apkg, aname = abstract.rsplit('.', 1)
    resolve = resolver(text, apkg)
    ctor = re.search(r'(?:public|protected) ' + aname + r'\(\s*(?:Object|DataBindingComponent) \w+,\s*View \w+,\s*int \w+\s*((?:,[^)]*)?)\)\s*\{(.*?)\n\s*\}',
                     text, re.S)
    if not ctor:
        sys.exit('no (Object, View, int, ...) constructor in ' + abstract)
    params = [p.strip().rsplit(None, 1) for p in ctor.group(1).split(',') if p.strip()]
    params = [(re.sub(r'@\w+\s+', '', t).strip(), n) for t, n in params]
    assigned = dict((m.group(2), m.group(1)) for m in re.finditer(r'this\.(\w+) = (\w+);', ctor.group(2)))
    setters = re.findall(r'abstract void (set\w+)\(\s*(?:@\w+\s+)?([\w.<>?, ]+?) \w+\);', text)
    fields = dict((m.group(2), m.group(1))
                  for m in re.finditer(r'^\s*(?:@\w+\s+)*(?:public|protected) (?!static|final|abstract)([\w.<>?, ]+?) (\w+);', text, re.M))

    ipkg, iname = impl.rsplit('.', 1)
    views, ids, includes, body, contained = [], [], [], [], []
    for i, (t, n) in enumerate(params, start=1):
        fqn = resolve(t)
        field = assigned.get(n, n)
        simple = fqn.split('.')[-1]
        if simple == 'ViewStubProxy':
            ids.append('        sViewsWithIds.put(ViewIds.%s, %d);' % (id_name(field), i))
            views.append(('android.view.ViewStub', ['android:id="@+id/%s"' % id_name(field)], 0, i))
            body.append('new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[%d])' % i)
        elif simple.endswith('Binding'):
            sub = layout_of_binding(fqn)
            if not sub:
                sys.exit('no layout for included binding ' + fqn)
            includes.append((sub, i))
            views.append(('include', ['android:id="@+id/%s"' % id_name(field), 'layout="@layout/%s"' % sub], 0, i))
            body.append('(%s) bindings[%d]' % (fqn, i))
            contained.append(field)
        else:
            ids.append('        sViewsWithIds.put(ViewIds.%s, %d);' % (id_name(field), i))
            views.append((fqn, ['android:id="@+id/%s"' % id_name(field)], 0, i))
            body.append('(%s) bindings[%d]' % (fqn, i))
    views.sort(key=lambda v: place(v, False))
    order = [v[3] for v in views]
    includes.sort(key=lambda inc: order.index(inc[1]))
    stubs = [assigned.get(n, n) for t, n in params if resolve(t).endswith('ViewStubProxy')]
    count = len(params) + 1

    lines = ['package %s;' % ipkg, '',
             'import android.util.SparseIntArray;', 'import android.view.View;', '',
             'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
             'import androidx.databinding.DataBindingComponent;',
             'import androidx.databinding.ViewDataBinding;', '',
             'import app.res.LayoutIds;' if includes else None, 'import app.res.ViewIds;', 'import kr.co.dralero.valrazo.BR;', '',
             '/**',
             ' * Binds layout/%s (res/layout/%s.xml).' % (layout, layout),
             " * The layout's binding expressions did not survive, so the views are found by id and",
             ' * executeBindings has no values to set; the variables are kept for the code that reads them.',
             ' */',
             'public class %s extends %s {' % (iname, abstract), '',
             '    private static final ViewDataBinding.IncludedLayouts sIncludes;',
             '    private static final SparseIntArray sViewsWithIds;',
             '    static {']
    if includes:
        lines.append('        sIncludes = new ViewDataBinding.IncludedLayouts(%d);' % count)
        lines.append('        sIncludes.setIncludes(0, new String[] {%s}, new int[] {%s}, new int[] {%s});' % (
            ', '.join('"%s"' % s for s, _ in includes), ', '.join(str(i) for _, i in includes),
            ', '.join('LayoutIds.' + s for s, _ in includes)))
    else:
        lines.append('        sIncludes = null;')
    lines.append('        sViewsWithIds = new SparseIntArray();')
    lines += ids
    lines += ['    }', '',
              '    private long mDirtyFlags = -1;', '',
              '    public %s(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {' % iname,
              '        this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));' % count,
              '    }', '',
              '    private %s(DataBindingComponent bindingComponent, View root, Object[] bindings) {' % iname,
              '        super(bindingComponent, root, 0' + ''.join('\n            , ' + b for b in body) + ');']
    for c in contained:
        lines.append('        setContainedBinding(this.%s);' % c)
    for s in stubs:
        lines.append('        this.%s.setContainingBinding(this);' % s)
    lines += ['        setRootTag(root);', '        invalidateAll();', '    }', '',
              '    @Override', '    public void invalidateAll() {',
              '        synchronized (this) {', '            mDirtyFlags = 1L;', '        }']
    lines += ['        %s.invalidateAll();' % c for c in contained]
    lines += ['        requestRebind();', '    }', '',
              '    @Override', '    public boolean hasPendingBindings() {',
              '        synchronized (this) {', '            if (mDirtyFlags != 0) {', '                return true;',
              '            }', '        }']
    lines += ['        if (%s.hasPendingBindings()) {\n            return true;\n        }' % c for c in contained]
    lines += ['        return false;', '    }', '',
              '    @Override', '    public boolean setVariable(int variableId, @Nullable Object variable) {']
    first = True
    for name, t in setters:
        var = name[3].lower() + name[4:]
        lines.append('        %sif (BR.%s == variableId) {' % ('' if first else '} else ', var))
        lines.append('            %s((%s) variable);' % (name, boxed(resolve_generic(resolve, t))))
        first = False
    if setters:
        lines += ['        } else {', '            return false;', '        }', '        return true;']
    else:
        lines.append('        return false;')
    lines += ['    }']
    for name, t in setters:
        var = name[3].lower() + name[4:]
        field = var if var in fields else ('m' + name[3:] if 'm' + name[3:] in fields else None)
        ptype = resolve_generic(resolve, t)
        lines += ['', '    @Override', '    public void %s(%s%s %s) {' % (name, '' if ptype != boxed(ptype) else '@Nullable ', ptype, var)]
        if field:
            lines.append('        this.%s = %s;' % (field, var))
        lines += ['        synchronized (this) {', '            mDirtyFlags |= 1L;', '        }',
                  '        notifyPropertyChanged(BR.%s);' % var, '        super.requestRebind();', '    }']
    if contained:
        lines += ['', '    @Override', '    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {',
                  '        super.setLifecycleOwner(lifecycleOwner);']
        lines += ['        %s.setLifecycleOwner(lifecycleOwner);' % c for c in contained]
        lines += ['    }']
    lines += ['', '    @Override', '    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {',
              '        return false;', '    }', '',
              '    @Override', '    protected void executeBindings() {', '        synchronized (this) {',
              '            mDirtyFlags = 0;', '        }']
    lines += ['        executeBindingsOn(%s);' % c for c in contained]
    lines += ['    }', '}', '']
    out = path_of(impl)
    if os.path.exists(out) and not force:
        sys.exit('exists: ' + out)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write('\n'.join(l for l in lines if l is not None))
    print('wrote', os.path.relpath(out, ROOT))
    write_layout(layout, iname, 'android.widget.LinearLayout', views, force)


def resolve_generic(resolve, t):
    t = t.strip()
    if t in ('int', 'long', 'boolean', 'float', 'double'):
        return t
    base = t.split('<')[0]
    return resolve(base) + t[len(base):]


def boxed(t):
    return {'int': 'Integer', 'long': 'Long', 'boolean': 'Boolean', 'float': 'Float', 'double': 'Double'}.get(t, t)


def main(argv):
    force = '--force' in argv
    args = [a for a in argv if a != '--force']
    if not args:
        sys.exit(__doc__)
    layout = args[0]
    entries = mapper_entries()
    if layout not in entries:
        sys.exit('layout %s has no case in the mapper' % layout)
    impl, multi = entries[layout]
    if multi:
        sys.exit('%s binds several root views: write it by hand' % layout)
    written = os.path.exists(path_of(impl)) and 'executeBindings has no values to set' in read(path_of(impl))
    if os.path.exists(path_of(impl)) and 'mapBindings' in read(path_of(impl)) and not (written and force):
        layout_from_concrete(layout, impl, force)
        return
    abstract = args[1] if len(args) > 1 else find_abstract(layout)
    if not abstract or not os.path.exists(path_of(abstract)):
        sys.exit('no abstract binding for %s (mapper class %s): write it first, then pass its FQN' % (layout, impl))
    if abstract == impl:
        sys.exit('%s is both the abstract and the mapper class' % impl)
    concrete_from_abstract(layout, impl, abstract, force)


if __name__ == '__main__':
    main(sys.argv[1:])
