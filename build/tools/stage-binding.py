#!/usr/bin/env python3
"""Stage the app's data-binding mapper (presentation/DataBinderMapperImpl.java) trimmed to the bindings in the build.

DataBindingUtil.inflate/bind/setContentView find a layout's binding through androidx.databinding.DataBinderMapperImpl,
which loads kr.co.dralero.valrazo.presentation.DataBinderMapperImpl by name. The first-commit mapper names the concrete
binding class of all ~490 layouts; many are not compiled yet. Like stage-di.py for the component, this writes a copy
into the STAGED sources only (src/main/java stays as it is) that keeps a layout when
  - its concrete binding class (the `new X(component, view)` of its case) is staged, and
  - its layout file exists and its root carries the tag the case checks ("layout/<name>_0"), as the data-binding
    compiler writes it into a processed layout.
For every other layout the copy drops the import of its binding, the layoutIds and tag-table entries (so the layout reads
as unknown: DataBindingUtil returns null, as before, instead of throwing on a view without tag), and its case's
`new X(...)` becomes `null` (that case is never reached). Each binding joins by itself once it is staged.

usage: stage-binding.py <staged source root> <project source root>
"""
import os
import re
import sys

T, SRC = sys.argv[1], sys.argv[2]
RES = os.path.join(os.path.dirname(os.path.abspath(SRC)), 'res')
REL = 'kr/co/dralero/valrazo/presentation/DataBinderMapperImpl.java'
# a case's binding: new X(component, view), new X(component, views) or new X(component, new View[]{view})
NEW = r'new\s+%s\(\s*\w+\s*,\s*(?:\w+|new\s+View\[\]\s*\{\s*\w+\s*\})\s*\)'


def root_tag(layout):
    """The android:tag of the layout file's root element, '' without one, None without a file."""
    path = os.path.join(RES, 'layout', layout + '.xml')
    if not os.path.exists(path):
        return None
    s = open(path, encoding='utf-8', errors='ignore').read()
    s = re.sub(r'<\?.*?\?>|<!--.*?-->', '', s, flags=re.S)
    m = re.search(r'<([\w.:]+)([^>]*)>', s)
    if not m:
        return ''
    if m.group(1) == 'layout':  # unprocessed data-binding layout: the compiler would tag its first view
        return ''
    t = re.search(r'\sandroid:tag="([^"]*)"', m.group(2))
    return t.group(1) if t else ''


def binding_staged(fqn):
    path = os.path.join(T, fqn.replace('.', '/') + '.java')
    if not os.path.exists(path):
        return False
    s = open(path, encoding='utf-8', errors='ignore').read()
    cls = re.escape(fqn.rsplit('.', 1)[1])
    if re.search(r'\babstract\s+class\s+' + cls + r'\b', s):
        return False
    # the constructor the mapper calls: (DataBindingComponent, View) or (DataBindingComponent, View[])
    ann = r'(?:@[\w.]+\s+)*'
    return bool(re.search(r'\bpublic\s+' + cls + r'\s*\(\s*' + ann + r'(?:androidx\.databinding\.)?DataBindingComponent\s+\w+\s*,\s*'
                          + ann + r'(?:android\.view\.)?View\s*(?:\[\s*\])?\s+\w+\s*\)', s))


def main():
    src = os.path.join(SRC, REL)
    dst = os.path.join(T, REL)
    if not os.path.exists(src) or not os.path.isdir(os.path.dirname(dst)):
        return  # the presentation package is not staged: nothing loads the mapper
    s = open(src, encoding='utf-8').read()
    imports = {m.group(2): m.group(1) for m in re.finditer(r'^import\s+([\w.]+\.(\w+))\s*;', s, re.M)}
    # each tag check "layout/<name>_0" and the binding its case constructs
    kept, dropped, bad_tag = {}, {}, []
    marks = list(re.finditer(r'"layout/(\w+)_0"\.equals\(', s))
    for k, m in enumerate(marks):
        end = marks[k + 1].start() if k + 1 < len(marks) else len(s)
        n = re.search(NEW % r'([\w.]+)', s[m.end():end])
        if not n:
            continue
        layout, cls = m.group(1), n.group(1)
        fqn = imports.get(cls, cls if '.' in cls else 'kr.co.dralero.valrazo.presentation.' + cls)
        tag = root_tag(layout)
        if binding_staged(fqn) and tag == 'layout/%s_0' % layout:
            kept.setdefault(layout, set()).add(cls)
        else:
            if binding_staged(fqn):
                bad_tag.append('%s (%s, root tag %r)' % (layout, cls, tag))
            elif os.path.exists(os.path.join(T, fqn.replace('.', '/') + '.java')):
                bad_tag.append('%s (%s is abstract or lacks the constructor (DataBindingComponent, View))' % (layout, cls))
            dropped.setdefault(layout, set()).add(cls)
    # a layout whose cases disagree (one kept, one dropped) is dropped whole
    for layout in list(kept):
        if layout in dropped:
            dropped[layout] |= kept.pop(layout)
    live = {c for cs in kept.values() for c in cs}
    dead = {c for cs in dropped.values() for c in cs} - live
    if not dropped:
        out = s
    else:
        out = s
        for cls in dead:
            if cls in imports and '.' not in cls:
                out = re.sub(r'^import\s+' + re.escape(imports[cls]) + r'\s*;[ \t]*\n', '', out, flags=re.M)
            out = re.sub(r'\b' + NEW % re.escape(cls), 'null', out)
        # bindings imported but constructed by no case
        for cls, fqn in imports.items():
            if re.match(r'(?:app\.)?databinding\.', fqn) and not binding_staged(fqn) and cls not in live:
                out = re.sub(r'^import\s+' + re.escape(fqn) + r'\s*;[ \t]*\n', '', out, flags=re.M)
        gone = '|'.join(re.escape(x) for x in sorted(dropped))
        out = re.sub(r'^[ \t]*layoutIds\.put\(LayoutIds\.(?:' + gone + r')\s*,\s*\d+\s*\)\s*;[ \t]*\n', '', out, flags=re.M)
        out = re.sub(r'^[ \t]*sKeys\.put\("layout/(?:' + gone + r')_0"\s*,\s*LayoutIds\.\w+\s*\)\s*;[ \t]*\n', '', out,
                     flags=re.M)
    tmp = dst + '.tmp'  # the staged file may be a hard link to src/main/java: write a new file in its place
    open(tmp, 'w', encoding='utf-8').write(out)
    os.replace(tmp, dst)
    print('stage-binding: presentation/DataBinderMapperImpl.java staged with %d of %d layouts (bindings in the build)'
          % (len(kept), len(kept) + len(dropped)))
    # an included layout without a binding leaves the including binding's field null (NullPointerException when it binds)
    lost = []
    for layout, classes in sorted(kept.items()):
        for cls in classes:
            fqn = imports.get(cls, cls)
            b = open(os.path.join(T, fqn.replace('.', '/') + '.java'), encoding='utf-8', errors='ignore').read()
            for block in re.findall(r'setIncludes\((.*?)\);', b, re.S):
                lost += ['%s includes %s' % (layout, i) for i in re.findall(r'(?:LayoutIds|layout)\.(\w+)', block)
                         if i not in kept]
    if lost:
        print('stage-binding: included layouts whose binding is not in the build (the including binding fails when '
              'inflated): ' + '; '.join(lost))
    if bad_tag:
        print('stage-binding: %d staged bindings left out (layout missing or without the root tag the mapper checks, '
              'or no such constructor): %s' % (len(bad_tag), '; '.join(bad_tag)))


main()
