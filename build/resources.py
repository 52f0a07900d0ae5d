#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks every AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), keeping every META-INF/*.kotlin_module (renamed only if two clash).
2. Copies each AAR's res/ to target/android/aar-res/<lib>/, rewriting what Debian's aapt v1 or the
   API-29 framework-res.apk cannot take (aapt2-only syntax, post-29 framework attrs and colours).
3. Runs aapt over (a copy of) src/main/res + the library copies: app R.java, R.txt, resources.ap_.
   Ids pinned in res/values*/public.xml are declared for aapt in target/android/public-ids.
4. Writes one small R class per library package: the symbols of that AAR's R.txt with the app's ids.
5. Writes com/android/tools/test_config.properties (Robolectric binary resources) to test-classes.

usage: resources.py BASEDIR AAR_MAIN_LIST AAR_TEST_LIST ANDROID_ALL_JAR APP_PACKAGE
"""
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PLAIN_COLOR = '#FF808080'


def log(msg):
    print('[resources] ' + msg, flush=True)


def read_list(path):
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p]


def lib_name(aar):
    # .../group/path/artifact/version/artifact-version.aar -> group.path.artifact
    parts = os.path.normpath(aar).split(os.sep)
    try:
        i = parts.index('repository')
        return '.'.join(parts[i + 1:-2])
    except ValueError:
        return os.path.basename(aar)[:-4]


def write_if_changed(path, text):
    if os.path.exists(path) and open(path, encoding='utf-8').read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


# ---------------------------------------------------------------- 1. classes
def unpack_jar(data, dest, name, services):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            n = entry.filename
            if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class'):
                continue
            if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                if n in services.setdefault('modules', set()):  # same file name in two libraries
                    n = 'META-INF/%s.%s' % (name, os.path.basename(n))
                services['modules'].add(n)
            elif n.startswith('META-INF/services/'):
                services.setdefault(n, []).append(jar.read(entry).decode('utf-8'))
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(entry))


def unpack_classes(aars, dest):
    services = {}  # META-INF/services/* merged; 'modules': kotlin_module names taken
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unpack_jar(z.read(n), dest, lib_name(aar) + ('' if n == 'classes.jar' else '.' + os.path.basename(n)[:-4]), services)
    services.pop('modules', None)
    for n, parts in services.items():
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w', encoding='utf-8') as f:
            f.write('\n'.join(p.strip('\n') for p in parts) + '\n')


# ---------------------------------------------------------------- 2. library res
def framework_public():
    """(type, name) of every public resource of the framework aapt links against."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=0x4', out))


class Fixer:
    def __init__(self, fw):
        self.fw = fw
        self.macros = {}

    def known(self, typ, name):
        return (typ, name) in self.fw

    def fix_refs(self, text):
        def ref(m):
            typ, name = m.group(1), m.group(2)
            if self.known(typ, name):
                return m.group(0)
            if typ == 'color':
                return PLAIN_COLOR
            if typ == 'dimen':
                return '0dp'
            return m.group(0)  # let aapt say so
        text = re.sub(r'@android:(\w+)/(\w+)', ref, text)

        def attr_ref(m):
            name = m.group(2)
            return m.group(0) if self.known('attr', name) else '@null'
        return re.sub(r'\?android:(attr/)?(\w+)', attr_ref, text)

    def expand_macros(self, text):
        for _ in range(5):
            new = re.sub(r'@macro/(\w+)', lambda m: self.macros.get(m.group(1), m.group(0)), text)
            if new == text:
                break
            text = new
        return text

    def fix_values(self, text):
        text = re.sub(r'\s*<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
        text = self.expand_macros(text)
        text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
        # <dimen>30%</dimen> (a fraction) -> item of type dimen, format fraction
        text = re.sub(r'<dimen name="([^"]+)">\s*([-\d.]+%p?)\s*</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

        # post-29 framework attrs: style items and styleable children naming them go
        def item(m):
            return m.group(0) if self.known('attr', m.group(1)) else ''
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)', item, text, flags=re.S)

        def styleable_attr(m):
            name = m.group(1)
            if not self.known('attr', name):
                return ''
            return '<attr name="android:%s"/>' % name
        text = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?(/>|>\s*</attr>)', styleable_attr, text)
        return self.fix_refs(text)

    def fix_xml(self, text, folder):
        def attr(m):
            return m.group(0) if self.known('attr', m.group(1)) else ''
        text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
        text = self.expand_macros(text)
        if folder.startswith('layout'):
            text = re.sub(r'"@id/(?!android:)', '"@+id/', text)
        return self.fix_refs(text)


def copy_aar_res(aar, dest, fixer):
    with zipfile.ZipFile(aar) as z:
        entries = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not entries:
            return False
        files = {n: z.read(n) for n in entries}
    for n, data in files.items():  # macros first: they are used across files
        if n.startswith('res/values') and n.endswith('.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', data.decode('utf-8'), re.S):
                fixer.macros[m.group(1)] = m.group(2).strip()
    for n, data in files.items():
        folder = n.split('/')[1]
        if n.endswith('.xml'):
            text = data.decode('utf-8')
            text = fixer.fix_values(text) if folder.startswith('values') else fixer.fix_xml(text, folder)
            data = text.encode('utf-8')
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data)
    return True


def copy_app_res(app_res, dest):
    """The app's res/ as aapt gets it: with two line-preserving rewrites of aapt2-only forms
    (forward "@id/x" in layouts and other XML -> "@+id/x"; <id name="x"/> -> <item type="id" .../>)."""
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, files in os.walk(app_res):
        for f in files:
            src = os.path.join(root, f)
            out = os.path.join(dest, os.path.relpath(src, app_res))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            folder = os.path.relpath(root, app_res).split(os.sep)[0]
            if not f.endswith('.xml'):
                shutil.copyfile(src, out)
                continue
            text = open(src, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
            else:
                text = re.sub(r'"@id/(?!android:)', '"@+id/', text)
            with open(out, 'w', encoding='utf-8') as fh:
                fh.write(text)


def public_ids(app_res, dest):
    """A res folder declaring every id that res/values*/public.xml pins (aapt wants it defined)."""
    names = set()
    for folder in os.listdir(app_res):
        path = os.path.join(app_res, folder, 'public.xml')
        if folder.startswith('values') and os.path.exists(path):
            for attrs in re.findall(r'<public\b([^>]*)>', open(path, encoding='utf-8').read()):
                if re.search(r'\btype="id"', attrs):
                    names.update(re.findall(r'\bname="([^"]+)"', attrs))
    write_if_changed(os.path.join(dest, 'values', 'public_ids.xml'), '<resources>\n%s</resources>\n'
                     % ''.join('    <item type="id" name="%s"/>\n' % n for n in sorted(names)))
    return dest


# ---------------------------------------------------------------- 4. library R classes
def parse_rtxt(text):
    """{type: {name: value}} and {styleable: [child, ...]} (children in index order)."""
    values, arrays, children = {}, {}, {}
    for line in text.splitlines():
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, val = parts
        if kind == 'int[]':
            arrays[name] = val
        elif typ == 'styleable':
            children.setdefault(name, int(val, 0))
        else:
            values.setdefault(typ, {})[name] = val
    styleables = {s: [] for s in arrays}
    for field, i in children.items():  # a child belongs to the longest styleable name it starts with
        owners = [s for s in arrays if field.startswith(s + '_')]
        if owners:
            s = max(owners, key=len)
            styleables[s].append((i, field[len(s) + 1:]))
    styleables = {s: [c for _, c in sorted(kids)] for s, kids in styleables.items()}
    return values, styleables, arrays


def android_attr_ids(android_all, cache):
    if not os.path.exists(cache):
        out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'],
                             capture_output=True, text=True, check=True).stdout
        ids = re.findall(r'public static final int (\w+) = (-?\d+);', out)
        write_if_changed(cache, ''.join('%s %s\n' % i for i in ids))
    return {n: int(v) for n, v in (line.split() for line in open(cache))}


def library_r(pkg, rtxts, app_values, android_ids):
    sym, sty = {}, {}
    for text in rtxts:
        values, styleables, _ = parse_rtxt(text)
        for typ, names in values.items():
            sym.setdefault(typ, set()).update(names)
        for s, kids in styleables.items():
            sty.setdefault(s, kids)
    missing = 0
    out = ['/* Generated by build/resources.py: %s symbols with the app\'s ids. */' % pkg,
           'package %s;' % pkg, '', 'public final class R {']
    types = sorted(set(sym) | ({'styleable'} if sty else set()))
    for typ in types:
        out.append('  public static final class %s {' % typ)
        for name in sorted(sym.get(typ, ())):
            v = app_values.get(typ, {}).get(name)
            if v is None:
                missing += 1
                v = '0'
            out.append('    public static final int %s = %s;' % (name, v))
        if typ == 'styleable':
            attrs = app_values.get('attr', {})
            for s in sorted(sty):
                ids = []
                for child in sty[s]:
                    if child.startswith('android_'):
                        v = android_ids.get(child[8:], 0)
                    else:
                        v = int(attrs.get(child, '0'), 0)
                    ids.append((v, child))
                ids.sort()
                out.append('    public static final int[] %s = { %s };' % (s, ', '.join('0x%08x' % v for v, _ in ids)))
                for i, (_, child) in enumerate(ids):
                    out.append('    public static final int %s_%s = %d;' % (s, child, i))
        out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n', missing


# ---------------------------------------------------------------- main
def main():
    basedir, main_list, test_list, android_all, app_pkg = sys.argv[1:6]
    target = os.path.join(basedir, 'target')
    work = os.path.join(target, 'android')
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    gen = os.path.join(target, 'generated-sources', 'r')
    manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
    app_res = os.path.join(basedir, 'src', 'main', 'res')
    os.makedirs(work, exist_ok=True)
    if not shutil.which('aapt') or not os.path.exists(FRAMEWORK):
        sys.exit('[resources] needs Debian\'s aapt and %s: apt-get install aapt android-framework-res' % FRAMEWORK)

    main_aars = read_list(main_list)
    test_aars = [a for a in read_list(test_list) if a not in set(main_aars)]
    sig = hashlib.sha1(('\n'.join(main_aars) + '\n--\n' + '\n'.join(test_aars) + open(__file__).read()).encode()).hexdigest()

    # 1. classes (redone only when the AAR list or this script changes)
    for aars, dest, stamp_name in ((main_aars, classes, '.aar-classes'), (test_aars, test_classes, '.aar-test-classes')):
        stamp = os.path.join(dest, stamp_name)
        if not (os.path.exists(stamp) and open(stamp).read() == sig):
            log('unpacking %d AARs into %s' % (len(aars), os.path.relpath(dest, basedir)))
            unpack_classes(aars, dest)
            write_if_changed(stamp, sig)

    # 2. library res copies and R.txt
    lib_dir = os.path.join(work, 'aar-res')
    stamp = os.path.join(lib_dir, '.stamp')
    libs = []  # (name, package, res dir or None, R.txt text)
    for aar in main_aars:
        with zipfile.ZipFile(aar) as z:
            names = set(z.namelist())
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1)
            rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in names)
        name = lib_name(aar)
        libs.append((name, pkg, os.path.join(lib_dir, name, 'res') if has_res else None, rtxt))
    if not (os.path.exists(stamp) and open(stamp).read() == sig):
        log('copying and rewriting the res/ of %d AARs for aapt' % len(main_aars))
        shutil.rmtree(lib_dir, ignore_errors=True)
        fixer = Fixer(framework_public())
        for aar in main_aars:
            copy_aar_res(aar, os.path.join(lib_dir, lib_name(aar)), fixer)
        write_if_changed(stamp, sig)

    # 3. aapt
    if not os.path.exists(manifest):
        sys.exit('[resources] missing %s' % manifest)
    ap = os.path.join(work, 'resources.ap_')
    symbols = os.path.join(work, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', symbols, '-F', ap]
    app_copy = os.path.join(work, 'app-res')
    if os.path.isdir(app_res):
        copy_app_res(app_res, app_copy)
        cmd += ['-S', app_copy, '-S', public_ids(app_res, os.path.join(work, 'public-ids'))]
    cmd += [x for _, _, res, _ in libs if res for x in ('-S', res)]
    log('aapt package (%d res folders)' % cmd.count('-S'))
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'^(warning: string .* has no default translation|.*: warning: .*(not in default locale|no default translation).*|\s*)$')
    msgs = [l.replace(app_copy, app_res) for l in (r.stdout + r.stderr).splitlines() if not noise.match(l)]
    if msgs:
        print('\n'.join(msgs[:200]), file=sys.stderr)
    if r.returncode != 0:
        sys.exit('[resources] aapt failed (exit %d)' % r.returncode)

    # 4. library R classes
    app_values, _, _ = parse_rtxt(open(os.path.join(symbols, 'R.txt')).read())
    android_ids = android_attr_ids(android_all, os.path.join(work, 'android-attrs.txt'))
    by_pkg = {}
    for _, pkg, _, rtxt in libs:
        if rtxt.strip() and pkg != app_pkg:
            by_pkg.setdefault(pkg, []).append(rtxt)
    total_missing = 0
    for pkg, rtxts in sorted(by_pkg.items()):
        text, missing = library_r(pkg, rtxts, app_values, android_ids)
        total_missing += missing
        write_if_changed(os.path.join(gen, *pkg.split('.'), 'R.java'), text)
    log('R classes: %s + %d library packages (%d library symbols without a resource, set to 0)'
        % (app_pkg, len(by_pkg), total_missing))

    # 5. Robolectric binary resources
    write_if_changed(os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties'),
                     'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                     % (manifest, ap, app_pkg))


if __name__ == '__main__':
    main()
