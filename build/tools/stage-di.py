#!/usr/bin/env python3
"""Join the staged parts to the app's component: android.sh runs this on the staged copy of the sources.

The component (application/ApplicationComponent.java), the contracts that aggregate every screen's injector
(application/*Contracts.java) and the binding modules (modules/*.java) name classes of every part. While parts
are still out of the build, this drops from the STAGED copies (never from src/main/java) each import of a project
class that is not staged, that class's entries in `extends`/`implements` and `modules = {...}` lists, and each
blank-line-separated member block of a module that names it. Once every part is in, nothing is dropped.

usage: stage-di.py <staged source root> <project source root>
"""
import os
import re
import sys

T, SRC = sys.argv[1], sys.argv[2]
TARGETS = ['kr/co/dralero/valrazo/application', 'modules']


def staged(fqn):
    """False for a project class whose file is not staged (or that no file holds yet)."""
    parts = fqn.split('.')
    for i in range(1, len(parts)):
        if not parts[i][:1].isupper():
            continue
        pkg, cls = os.path.join(*parts[:i]), parts[i]
        named = False  # a file named for the class that is not staged (left out) may stand beside the real one
        for ext in ('.java', '.kt'):
            if os.path.exists(os.path.join(SRC, pkg, cls + ext)):
                if os.path.exists(os.path.join(T, pkg, cls + ext)):
                    return True
                named = True
        src_dir = os.path.join(SRC, pkg)
        if os.path.isdir(src_dir):  # a Kotlin file may hold a class of another name
            pat = re.compile(r'\b(?:class|interface|object)\s+' + re.escape(cls) + r'\b')
            for f in os.listdir(src_dir):
                if f.endswith('.kt') and pat.search(open(os.path.join(src_dir, f), errors='ignore').read()):
                    if os.path.exists(os.path.join(T, pkg, f)):
                        return True
                    named = True
        if named:
            return False
        # a class that the app's own packages name but no file holds (yet) stays out too
        return not fqn.startswith('kr.co.dralero.valrazo.')
    return True


def remove_entries(text, names):
    """Drop list entries `Name`, `Name.class` or a dotted name ending in them from comma lists."""
    for n in names:
        tok = r'(?:[\w.]+\.)?' + re.escape(n) + r'(?:\.class)?'
        text = re.sub(r',\s*' + tok + r'\b(?!\.\w)', '', text)
        text = re.sub(r'(?<![\w.])' + tok + r'\b(?!\.\w)\s*,\s*', '', text)
        text = re.sub(r'\b(implements|extends)\s+' + tok + r'\b(?!\.\w)\s*(?=\{)', '', text)
    return text


def process(path):
    s = open(path).read()
    dropped = set()
    dotted = set()

    def imp(m):
        fqn = m.group(1)
        if staged(fqn):
            return m.group(0)
        dropped.add(fqn.rsplit('.', 1)[1])
        dotted.add(fqn)
        return ''
    s = re.sub(r'^import\s+([\w.]+)\s*;\s*\n', imp, s, flags=re.M)
    # fully qualified project names written in the code
    code = re.sub(r'"(?:[^"\\\n]|\\.)*"', '""', s)  # names inside string literals are text, not classes
    for fqn in set(re.findall(r'\b((?:kr|app|dao|receiver|modules|api|data)\.[\w.]+[A-Z]\w*)', code)):
        if not staged(fqn):
            dotted.add(fqn)
    if not dropped and not dotted:
        return 0
    names = sorted(dropped)
    # class headers and annotation lists
    def header(m):
        return remove_entries(m.group(0), names + sorted(dotted))
    s = re.sub(r'(?:class|interface)\s+\w+[^{;]*\{', header, s)
    s = re.sub(r'modules\s*=\s*\{[^}]*\}', header, s)
    # module member blocks that name a dropped class
    if '@Module' in s:
        pat = re.compile(r'(?<![\w.])(?:' + '|'.join(re.escape(x) for x in names + sorted(dotted)) + r')\b')
        head_end = re.search(r'(?:class|interface)\s+\w+[^{;]*\{\n', s).end()
        tail_start = s.rstrip().rfind('}')
        blocks = s[head_end:tail_start].split('\n\n')
        kept = [b for b in blocks if not (pat.search(b) and ('@Binds' in b or '@Provides' in b))]
        s = s[:head_end] + '\n\n'.join(kept).rstrip() + '\n' + s[tail_start:]
    # the staged file may be a hard link to src/main/java: write a new file in its place
    tmp = path + '.tmp'
    open(tmp, 'w').write(s)
    os.replace(tmp, path)
    return len(dropped) + len(dotted)


total = 0
for d in TARGETS:
    full = os.path.join(T, d)
    if os.path.isdir(full):
        for f in sorted(os.listdir(full)):
            if f.endswith('.java'):
                n = process(os.path.join(full, f))
                if n:
                    print(f'stage-di: {d}/{f}: {n} classes of parts not in the build left out of the staged copy')
                    total += n
