#!/usr/bin/env python3
"""Generates the resources that the code under src/main/java and stubs/ references and that neither
src/main/res (hand-kept files) nor the AARs provide.  Output goes to src/main/res/{values,layout,
drawable,anim,raw,mipmap}/ as generated files (all named in GENERATED, rewritten on every run).
A layout's views go one under another; each view is of the class the code gives it, in a parent that
makes the LayoutParams the code casts its params to. The scan of the layouts against the code (a view
that is no instance of a class the code gives it, a parent that makes no LayoutParams the code casts
to) is printed and written to target/gen_res-scan.txt.
Usage: gen_res.py [--dry]
"""
import os, re, sys, zlib, struct, hashlib, collections, json, functools

REPO = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = [REPO + '/src/main/java', REPO + '/stubs']
RES = REPO + '/src/main/res'
BASE_R = None   # R of the AARs + the hand-kept res files, made below with aapt (as errors.sh runs it)

def make_base_r():
    import subprocess, tempfile, shutil, glob
    tmp = tempfile.mkdtemp(prefix='gen_res_')
    os.makedirs(tmp + '/res/values')
    for f in ('strings.xml', 'styles.xml'):      # the hand-kept files
        shutil.copy(RES + '/values/' + f, tmp + '/res/values/' + f)
    made = set(json.load(open(REPO + '/tools/gen_res.manifest.json')))
    for f in glob.glob(RES + '/xml/*.xml'):      # hand-kept xml that the manifest names
        if 'xml/' + os.path.basename(f) not in made:
            os.makedirs(tmp + '/res/xml', exist_ok=True)
            shutil.copy(f, tmp + '/res/xml/')
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', REPO + '/src/main/AndroidManifest.xml',
            '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', tmp + '/res']
    for d in sorted(glob.glob(REPO + '/target/aar-res/*')):
        args += ['-S', d]
    os.makedirs(tmp + '/r')
    subprocess.run(args + ['-J', tmp + '/r'], check=True)
    text = open(tmp + '/r/com/t3/adriver/R.java').read()
    shutil.rmtree(tmp)
    return text
DRY = '--dry' in sys.argv

ID_ALIASES = {'ViewId', 'IdRes2', 'ViewIdentifiers', 'Id', 'ResourceId'}
TYPES = {'anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'id', 'integer',
         'interpolator', 'layout', 'menu', 'mipmap', 'plurals', 'raw', 'string', 'style', 'styleable', 'xml'}

# ---------------------------------------------------------------- sources
files = {}
for root in SRC:
    for dp, dn, fn in os.walk(root):
        for f in fn:
            if f.endswith('.java') or f.endswith('.kt'):
                p = os.path.join(dp, f)
                try:
                    files[p] = open(p, encoding='utf-8', errors='replace').read()
                except OSError:
                    pass

def pkg_of(text):
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    return m.group(1) if m else ''

# checked-in R classes (vendor code): refs resolving to them are not ours
checked_r = {}
for p, t in files.items():
    if os.path.basename(p) in ('R.java', 'R.kt'):
        pk = pkg_of(t)
        checked_r[pk] = set()
        cur = None
        for line in t.splitlines():
            m = re.search(r'class\s+(\w+)', line)
            if m and m.group(1) != 'R':
                cur = m.group(1)
            m = re.search(r'int(?:\[\])?\s+(\w+)\s*=', line)
            if m and cur:
                checked_r[pk].add(cur + '.' + m.group(1))

pom = open(REPO + '/pom.xml').read()
rpk = set(re.search(r'<r.packages>(.*?)</r.packages>', pom, re.S).group(1).split(':'))
try:
    rpk |= set(open(REPO + '/target/aar-packages.txt').read().split())
except OSError:
    pass

# ---------------------------------------------------------------- existing resources (AARs + kept files)
have = set()
cur = None
for line in make_base_r().splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cur = m.group(1); continue
    m = re.match(r'\s*public static final int(?:\[\])? (\w+)', line)
    if m and cur:
        have.add(cur + '.' + m.group(1))

# ---------------------------------------------------------------- references
REF = re.compile(r'(?<![\w.])((?:[A-Za-z_]\w*\.)*)R\.(\w+)\.(\w+)')
refs = collections.OrderedDict()          # 'type.name' -> list of (path, pos)
file_refs = collections.defaultdict(list)  # path -> [(pos, type, name)]
for p, t in files.items():
    # a checked-in R holds numbers; an R alias class names another package's R, whose names count
    if os.path.basename(p) in ('R.java', 'R.kt') and not re.search(r'=\s*[\w.]+\.R\.\w+\.\w+', t):
        continue
    pk = pkg_of(t)
    imp = re.search(r'^\s*import\s+([\w.]+)\.R\s*;?\s*$', t, re.M)
    for m in REF.finditer(t):
        prefix, typ, name = m.group(1), m.group(2), m.group(3)
        ls = t.rfind('\n', 0, m.start()) + 1
        head = t[ls:m.start()]
        if '//' in head or head.lstrip().startswith(('*', '/*')):
            continue
        if typ in ID_ALIASES:
            typ = 'id'
        if typ not in TYPES:
            continue
        if prefix:
            rp = prefix[:-1]
            if rp == 'android' or rp.startswith('android.'):
                continue
            if rp not in rpk and rp not in checked_r:
                continue
        else:
            rp = imp.group(1) if imp else pk
        if rp in checked_r and (typ + '.' + name) in checked_r[rp]:
            continue
        if rp in checked_r and not prefix and not imp:
            continue
        key = typ + '.' + name
        refs.setdefault(key, []).append((p, m.start()))
        file_refs[p].append((m.start(), typ, name))

missing = {k for k in refs if k not in have}
def miss(typ):
    return sorted(k.split('.', 1)[1] for k in missing if k.startswith(typ + '.'))

# ---------------------------------------------------------------- class resolution for views
FRAMEWORK_VIEWS = set('''View ViewGroup ViewStub SurfaceView TextureView TextView EditText Button ImageView ImageButton
CheckBox RadioButton RadioGroup Switch ToggleButton CheckedTextView ProgressBar SeekBar RatingBar Spinner
LinearLayout RelativeLayout FrameLayout TableLayout TableRow GridLayout GridView ListView ScrollView
HorizontalScrollView WebView VideoView ViewFlipper ViewSwitcher ViewAnimator TextSwitcher ImageSwitcher
Chronometer AutoCompleteTextView MultiAutoCompleteTextView NumberPicker DatePicker TimePicker CalendarView
Space AbsoluteLayout ExpandableListView QuickContactBadge SearchView TabHost TabWidget Toolbar
AdapterViewFlipper StackView TextClock'''.split())
# classes whose simple names are known library views
LIB_VIEWS = {
    'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
    'Guideline': 'androidx.constraintlayout.widget.Guideline',
    'Group': 'androidx.constraintlayout.widget.Group',
    'Barrier': 'androidx.constraintlayout.widget.Barrier',
    'RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
    'CardView': 'androidx.cardview.widget.CardView',
    'NestedScrollView': 'androidx.core.widget.NestedScrollView',
    'ViewPager': 'androidx.viewpager.widget.ViewPager',
    'ViewPager2': 'androidx.viewpager2.widget.ViewPager2',
    'CoordinatorLayout': 'androidx.coordinatorlayout.widget.CoordinatorLayout',
    'DrawerLayout': 'androidx.drawerlayout.widget.DrawerLayout',
    'SwipeRefreshLayout': 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
    'AppCompatTextView': 'androidx.appcompat.widget.AppCompatTextView',
    'AppCompatImageView': 'androidx.appcompat.widget.AppCompatImageView',
    'AppCompatButton': 'androidx.appcompat.widget.AppCompatButton',
    'AppCompatEditText': 'androidx.appcompat.widget.AppCompatEditText',
    'AppCompatCheckBox': 'androidx.appcompat.widget.AppCompatCheckBox',
    'AppCompatImageButton': 'androidx.appcompat.widget.AppCompatImageButton',
    'AppCompatRadioButton': 'androidx.appcompat.widget.AppCompatRadioButton',
    'AppCompatSeekBar': 'androidx.appcompat.widget.AppCompatSeekBar',
    'LinearLayoutCompat': 'androidx.appcompat.widget.LinearLayoutCompat',
    'SwitchCompat': 'androidx.appcompat.widget.SwitchCompat',
    'FragmentContainerView': 'androidx.fragment.app.FragmentContainerView',
    'TabLayout': 'com.google.android.material.tabs.TabLayout',
    'AppBarLayout': 'com.google.android.material.appbar.AppBarLayout',
    'CollapsingToolbarLayout': 'com.google.android.material.appbar.CollapsingToolbarLayout',
    'BottomNavigationView': 'com.google.android.material.bottomnavigation.BottomNavigationView',
    'FloatingActionButton': 'com.google.android.material.floatingactionbutton.FloatingActionButton',
    'MaterialButton': 'com.google.android.material.button.MaterialButton',
    'MaterialCardView': 'com.google.android.material.card.MaterialCardView',
    'ShapeableImageView': 'com.google.android.material.imageview.ShapeableImageView',
    'TextInputLayout': 'com.google.android.material.textfield.TextInputLayout',
    'TextInputEditText': 'com.google.android.material.textfield.TextInputEditText',
    'LottieAnimationView': 'com.airbnb.lottie.LottieAnimationView',
    'RoundedImageView': 'com.makeramen.roundedimageview.RoundedImageView',
    'GifImageView': 'pl.droidsonroids.gif.GifImageView',
    'FlexboxLayout': 'com.google.android.flexbox.FlexboxLayout',
    'PDFView': 'com.github.barteksc.pdfviewer.PDFView',
}
# simple name -> list of FQNs of project classes (java/kt top-level + nested ignored)
proj_classes = collections.defaultdict(list)
class_src = {}
for p, t in files.items():
    base = os.path.basename(p).rsplit('.', 1)[0]
    pk = pkg_of(t)
    for m in re.finditer(r'^\s*(?:public |open |abstract |internal |private |final |data |sealed )*class\s+(\w+)', t, re.M):
        fq = (pk + '.' if pk else '') + m.group(1)
        if fq not in class_src:
            proj_classes[m.group(1)].append(fq)
            class_src[fq] = (p, m.start())

def super_of(fq):
    """simple or qualified superclass name of a project class, or None"""
    p, pos = class_src[fq]
    t = files[p]
    seg = t[pos:pos + 600]
    m = re.match(r'[^{]*?class\s+\w+(?:<[^{>]*>)?\s+extends\s+([\w.]+)', seg, re.S)
    if m:
        return m.group(1)
    m = re.match(r'[^{]*?class\s+\w+(?:<[^>]*>)?\s*(?:@\w+\s*)?(?:constructor)?\s*(?:\((?:[^()]|\([^()]*\))*\))?\s*:\s*([\w.]+)\s*\(', seg, re.S)
    if m:
        return m.group(1)
    m = re.match(r'[^{]*?class\s+\w+(?:<[^>]*>)?\s*:\s*([\w.]+)\s*[{,]', seg, re.S)   # Kotlin, secondary constructors
    if m:
        return m.group(1)
    return None

ABSTRACT_FRAMEWORK = {'ViewGroup': 'FrameLayout', 'android.view.ViewGroup': 'FrameLayout', 'AdapterView': 'ListView',
                      'AbsListView': 'ListView', 'CompoundButton': 'CheckBox', 'AbsSeekBar': 'SeekBar'}
def resolve(simple, path, trusted=False):
    r = _resolve(simple, path)
    if r is None and trusted:
        # a binding field type is a view: take the imported/qualified name as it is
        t = files.get(path, '')
        m = re.search(r'^\s*import\s+([\w.]+\.' + re.escape(simple) + r')\s*;?\s*$', t, re.M)
        fq = m.group(1) if m else (simple if '.' in simple else None)
        if fq is None and pkg_of(t) + '.' + simple in class_src:
            fq = pkg_of(t) + '.' + simple
        if fq and fq.rsplit('.', 1)[-1] == 'Space':
            return 'Space'
        if fq and not (fq in class_src and re.search(r'\babstract\b', files[class_src[fq][0]][class_src[fq][1]:class_src[fq][1] + 200].split('{')[0])):
            r = fq
    return ABSTRACT_FRAMEWORK.get(r, r)

def _resolve(simple, path):
    """simple class name as used in file path -> XML tag (simple for framework, FQN otherwise) or None"""
    simple = simple.strip()
    if '.' in simple:
        if simple.startswith('android.widget.') or simple.startswith('android.view.') or simple.startswith('android.webkit.'):
            return simple.rsplit('.', 1)[1]
        if simple in class_src:
            return simple if is_view_fq(simple) else None
        last = simple.rsplit('.', 1)[1]
        if LIB_VIEWS.get(last) == simple:
            return simple
        return simple if re.search(r'(View|Layout|Button|Text|Bar|Pager|Image\w*)$', last) else None
    t = files.get(path, '')
    m = re.search(r'^\s*import\s+([\w.]+\.' + re.escape(simple) + r')\s*;?\s*$', t, re.M)
    if m:
        return _resolve(m.group(1), path)
    pk = pkg_of(t)
    if pk + '.' + simple in class_src:
        fq = pk + '.' + simple
        return fq if is_view_fq(fq) else None
    if simple in FRAMEWORK_VIEWS:
        return simple
    if simple in LIB_VIEWS:
        return LIB_VIEWS[simple]
    c = [fq for fq in proj_classes.get(simple, []) if is_view_fq(fq)]
    if c:
        return sorted(c)[0]
    return None

_view_cache = {}
def is_view_fq(fq, depth=0):
    if fq in _view_cache:
        return _view_cache[fq]
    if depth > 8 or fq not in class_src:
        return False
    _view_cache[fq] = False
    p0, pos0 = class_src[fq]
    if re.search(r'\babstract\b', files[p0][max(0, files[p0].rfind('\n', 0, pos0)):pos0 + 200].split('{')[0]):
        return False
    sup = super_of(fq)
    ok = False
    if sup:
        s = sup.rsplit('.', 1)[-1]
        if s in FRAMEWORK_VIEWS or s in LIB_VIEWS or (sup.startswith('android') and re.search(r'(View|Layout|Button|Text)$', s)):
            ok = True
        else:
            p = class_src[fq][0]
            t = files[p]
            m = re.search(r'^\s*import\s+([\w.]+\.' + re.escape(s) + r')\s*;?\s*$', t, re.M)
            cand = m.group(1) if m else (pkg_of(t) + '.' + s)
            if cand in class_src:
                ok = is_view_fq(cand, depth + 1)
            elif s in proj_classes:
                ok = any(is_view_fq(c, depth + 1) for c in proj_classes[s])
            elif m and re.search(r'(View|Layout|Button|TextView|ImageView)$', s):
                ok = True
    _view_cache[fq] = ok
    return ok

# the class chain of a view (framework classes by simple name, the others qualified): what the scan of
# the generated layouts checks the code's field and cast types and LayoutParams casts against
FRAMEWORK_SUPER = dict(x.split(':') for x in '''
TextView:View Button:TextView EditText:TextView CompoundButton:Button CheckBox:CompoundButton RadioButton:CompoundButton
Switch:CompoundButton ToggleButton:CompoundButton CheckedTextView:TextView Chronometer:TextView TextClock:TextView
AutoCompleteTextView:EditText MultiAutoCompleteTextView:AutoCompleteTextView ImageView:View ImageButton:ImageView
QuickContactBadge:ImageView ProgressBar:View AbsSeekBar:ProgressBar SeekBar:AbsSeekBar RatingBar:AbsSeekBar
ViewGroup:View LinearLayout:ViewGroup RelativeLayout:ViewGroup FrameLayout:ViewGroup AbsoluteLayout:ViewGroup
GridLayout:ViewGroup RadioGroup:LinearLayout TableLayout:LinearLayout TableRow:LinearLayout NumberPicker:LinearLayout
SearchView:LinearLayout TabWidget:LinearLayout ScrollView:FrameLayout HorizontalScrollView:FrameLayout
ViewAnimator:FrameLayout ViewFlipper:ViewAnimator ViewSwitcher:ViewAnimator TextSwitcher:ViewSwitcher
ImageSwitcher:ViewSwitcher CalendarView:FrameLayout DatePicker:FrameLayout TimePicker:FrameLayout TabHost:FrameLayout
WebView:AbsoluteLayout AdapterView:ViewGroup AbsListView:AdapterView ListView:AbsListView GridView:AbsListView
ExpandableListView:ListView AbsSpinner:AdapterView Spinner:AbsSpinner AdapterViewAnimator:AdapterView
AdapterViewFlipper:AdapterViewAnimator StackView:AdapterViewAnimator SurfaceView:View TextureView:View
VideoView:SurfaceView ViewStub:View Space:View Toolbar:ViewGroup'''.split())
LIB_SUPER = dict(x.split(':') for x in '''
androidx.appcompat.widget.AppCompatTextView:TextView androidx.appcompat.widget.AppCompatImageView:ImageView
androidx.appcompat.widget.AppCompatButton:Button androidx.appcompat.widget.AppCompatEditText:EditText
androidx.appcompat.widget.AppCompatCheckBox:CheckBox androidx.appcompat.widget.AppCompatImageButton:ImageButton
androidx.appcompat.widget.AppCompatRadioButton:RadioButton androidx.appcompat.widget.AppCompatSeekBar:SeekBar
androidx.appcompat.widget.LinearLayoutCompat:ViewGroup androidx.appcompat.widget.SwitchCompat:CompoundButton
androidx.appcompat.widget.Toolbar:ViewGroup androidx.constraintlayout.widget.ConstraintLayout:ViewGroup
androidx.constraintlayout.widget.ConstraintHelper:View androidx.constraintlayout.widget.Guideline:View
androidx.constraintlayout.widget.Group:androidx.constraintlayout.widget.ConstraintHelper
androidx.constraintlayout.widget.Barrier:androidx.constraintlayout.widget.ConstraintHelper
androidx.constraintlayout.motion.widget.MotionLayout:androidx.constraintlayout.widget.ConstraintLayout
androidx.recyclerview.widget.RecyclerView:ViewGroup androidx.cardview.widget.CardView:FrameLayout
androidx.core.widget.NestedScrollView:FrameLayout androidx.viewpager.widget.ViewPager:ViewGroup
androidx.viewpager2.widget.ViewPager2:ViewGroup androidx.coordinatorlayout.widget.CoordinatorLayout:ViewGroup
androidx.drawerlayout.widget.DrawerLayout:ViewGroup androidx.swiperefreshlayout.widget.SwipeRefreshLayout:ViewGroup
androidx.fragment.app.FragmentContainerView:FrameLayout com.google.android.material.tabs.TabLayout:HorizontalScrollView
com.google.android.material.appbar.AppBarLayout:LinearLayout
com.google.android.material.appbar.CollapsingToolbarLayout:FrameLayout
com.google.android.material.bottomnavigation.BottomNavigationView:FrameLayout
com.google.android.material.floatingactionbutton.FloatingActionButton:ImageButton
com.google.android.material.button.MaterialButton:androidx.appcompat.widget.AppCompatButton
com.google.android.material.card.MaterialCardView:androidx.cardview.widget.CardView
com.google.android.material.imageview.ShapeableImageView:androidx.appcompat.widget.AppCompatImageView
com.google.android.material.textfield.TextInputLayout:LinearLayout
com.google.android.material.textfield.TextInputEditText:androidx.appcompat.widget.AppCompatEditText
com.airbnb.lottie.LottieAnimationView:androidx.appcompat.widget.AppCompatImageView
com.makeramen.roundedimageview.RoundedImageView:androidx.appcompat.widget.AppCompatImageView
pl.droidsonroids.gif.GifImageView:ImageView com.google.android.flexbox.FlexboxLayout:ViewGroup
com.github.barteksc.pdfviewer.PDFView:RelativeLayout com.scwang.smartrefresh.layout.SmartRefreshLayout:ViewGroup'''.split())

def qualify(name, path):
    """a class name as written in file path -> the name ancestors() goes by"""
    name = name.strip()
    if name.startswith(('android.widget.', 'android.view.', 'android.webkit.')):
        return name.rsplit('.', 1)[1]
    if '.' in name:
        return name
    t = files.get(path, '')
    m = re.search(r'^\s*import\s+([\w.]+\.' + re.escape(name) + r')\s*;?\s*$', t, re.M)
    if m:
        return qualify(m.group(1), path)
    if pkg_of(t) + '.' + name in class_src:
        return pkg_of(t) + '.' + name
    if name in FRAMEWORK_SUPER or name == 'View':
        return name
    if name in LIB_VIEWS:
        return LIB_VIEWS[name]
    if proj_classes.get(name):
        return sorted(proj_classes[name])[0]
    return name

_anc = {}
def ancestors(name):
    if name not in _anc:
        _anc[name] = _ancestors(name)
    return _anc[name]
def _ancestors(name):
    out = []
    while name and name not in out and len(out) < 30:
        out.append(name)
        if name in class_src:
            sup = super_of(name)
            name = qualify(sup, class_src[name][0]) if sup else None
        else:
            name = FRAMEWORK_SUPER.get(name) or LIB_SUPER.get(name)
    return out

def is_instance(tag, typ):
    return typ == 'View' or typ in ancestors(tag)

def known_view(name):
    return ancestors(name)[-1] == 'View'

PREFIX_TYPES = [
    (r'^(tv|txt|text|title|label|lbl)_|_(tv|text|txt|title|label)$', 'TextView'),
    (r'^(iv|img|image|icon|ic|pic|avatar)_|_(iv|img|image|icon|avatar)$', 'ImageView'),
    (r'^(btn|button|bt)_|_(btn|button)$', 'Button'),
    (r'^(et|edit|input)_|_(et|edit|input)$', 'EditText'),
    (r'^(cb|checkbox|check)_|_(cb|checkbox)$', 'CheckBox'),
    (r'^(rb|radio)_|_rb$', 'RadioButton'),
    (r'^(rg)_|_rg$', 'RadioGroup'),
    (r'^(sw|switch)_|_switch$', 'Switch'),
    (r'^(rv|recycler|recyclerview|recycler_view|list)_?|_(rv|recycler|recyclerview|list)$', 'androidx.recyclerview.widget.RecyclerView'),
    (r'^(ll|lin|linear)_|_(ll|linear)$', 'LinearLayout'),
    (r'^(rl|rel)_|_rl$', 'RelativeLayout'),
    (r'^(cl|constraint)_|_cl$', 'androidx.constraintlayout.widget.ConstraintLayout'),
    (r'^(fl|frame|container|fragment)_|_(fl|frame|container|layout|layer)$|^(layout|container)', 'FrameLayout'),
    (r'^(sv|scroll)_|_(sv|scroll)$', 'ScrollView'),
    (r'^(pb|progress)_|_(pb|progress)$', 'ProgressBar'),
    (r'^(vp|pager|viewpager)_?|_(vp|pager)$', 'androidx.viewpager.widget.ViewPager'),
    (r'^(wv|webview|web_view)_?|_(wv|webview)$', 'WebView'),
    (r'^(tab|tabs)_?|_tabs?$', 'com.google.android.material.tabs.TabLayout'),
]
def type_by_name(name, default='TextView'):
    n = name.lower()
    for rx, ty in PREFIX_TYPES:
        if re.search(rx, n):
            return ty
    return default

def refine_view(tag, vid):
    """a plain View lookup: a view the id names (a View all the same), so that it shows"""
    if tag == 'View' and vid:
        t = type_by_name(vid, None)
        if t and t not in ('androidx.recyclerview.widget.RecyclerView', 'androidx.viewpager.widget.ViewPager',
                           'WebView', 'com.google.android.material.tabs.TabLayout', 'ScrollView'):
            return t
    return tag

# ---------------------------------------------------------------- layouts model
class Layout:
    def __init__(self, name):
        self.name = name
        self.root = None           # tag
        self.root_prio = 0
        self.root_tag = None       # android:tag on root
        self.root_id = None
        self.children = collections.OrderedDict()  # key -> dict(tag, id, vtag, include, prio)
layouts = collections.OrderedDict()
def L(name):
    if name not in layouts:
        layouts[name] = Layout(name)
    return layouts[name]

def add_child(lay, key, tag, prio, vid=None, vtag=None, include=None):
    tag = refine_view(tag, vid)
    c = lay.children.get(key)
    if c is None or prio > c['prio']:
        old = c or {}
        lay.children[key] = dict(tag=tag, id=vid or old.get('id'), vtag=vtag or old.get('vtag'),
                                 include=include, prio=prio)
    else:
        if vid and not c['id']:
            c['id'] = vid
        if vtag and not c['vtag']:
            c['vtag'] = vtag

# what the code says of a view of a layout: (layout, key) -> [(class, 'File.java:line', file)], the class
# qualified as ancestors() names it; the tag must be an instance of each (see choose_tags and scan)
CLAIMS = collections.defaultdict(list)
BIND_FIELD = {}        # (binding class, field) -> (layout, id)
FILE_ID_LAYOUT = {}    # (file, id) -> the layout the file's lookup of id is taken to be in
ROOT = '<root>'
BUILT = set()
for _lst, _dir in (('build-sources.txt', '/src/main/java/'), ('build-stubs.txt', '/stubs/')):
    BUILT |= {REPO + _dir + l.strip().replace('$$', '$') for l in open(REPO + '/' + _lst) if l.strip()}
def where(p, pos):
    return '%s:%d' % (os.path.basename(p), files[p].count('\n', 0, pos) + 1)
def claim(lay, key, typ, p, pos):
    q = qualify(typ.split('<')[0], p)
    if q != 'View' and known_view(q):
        CLAIMS[(lay.name, key)].append((q, where(p, pos), p))

ids_in_layouts = set()
UNRES = []
DROPPED = set()
binding_files = set()

# ---- ViewBinding classes
for p, t in files.items():
    if 'implements ViewBinding' not in t:
        continue
    binding_files.add(p)
    m = re.search(r'R\.layout\.(\w+)', t)
    if not m:
        continue
    lay = L(m.group(1))
    # root type
    m2 = re.search(r'public\s+final\s+([\w.]+)\s+rootView\s*;', t)
    rt = resolve(m2.group(1), p, True) if m2 else None
    # the two-argument inflate attaches the layout to parent, whose class rootView is: the layout's root
    # is left to its other users (any root keeps it usable by them; a <merge> root would throw there)
    merge = bool(re.search(r'inflater\.inflate\(\s*R\.layout\.\w+\s*,\s*parent\s*\)', t))
    if m2 and not merge:
        claim(lay, ROOT, m2.group(1), p, m2.start(1))
    if not merge and rt and rt != 'View' and lay.root_prio < 10:
        lay.root, lay.root_prio = rt, 10
    elif not merge and (not rt or rt == 'View'):
        m3 = re.search(r'new\s+\w+\(\s*\(\s*([\w.]+)\s*\)\s*rootView', t)
        if m3 and lay.root_prio < 10:
            lay.root, lay.root_prio = resolve(m3.group(1), p), 9
    # lookups with the id inline: Type v = ViewBindings.findChildViewById(rootView, R.id.x)
    for m5 in re.finditer(r'([\w.<>]+)\s+(\w+)\s*=\s*ViewBindings\.findChildViewById\(\s*rootView\s*,\s*(?:[\w.]+\.)?R\.(\w+)\.(\w+)\s*\)', t):
        vty, var, typ, vid = m5.groups()
        if typ != 'id' and typ not in ID_ALIASES:
            continue
        ids_in_layouts.add(vid)
        tag = resolve(vty, p, True) or type_by_name(vid)
        add_child(lay, vid, tag, 10, vid=vid)
        claim(lay, vid, vty, p, m5.start())
        BIND_FIELD[(os.path.basename(p).rsplit('.', 1)[0], var)] = (lay.name, vid)
    # lookups
    for m4 in re.finditer(r'id\s*=\s*(?:[\w.]+\.)?R\.(\w+)\.(\w+);(?:\s*//[^\n]*)*\s*([\w.<>]+)\s+(\w+)\s*=\s*(?:ViewBindings\.findChildViewById|rootView\.findViewById)\(', t):
        typ, vid, vty, var = m4.groups()
        if typ != 'id' and typ not in ID_ALIASES:
            continue
        ids_in_layouts.add(vid)
        # include?
        mi = re.search(r'(\w+Binding)\s+\w+\s*=\s*(\w+Binding)\.bind\(\s*' + re.escape(var) + r'\s*\)', t)
        if mi and vty == 'View':
            bcls = mi.group(2)
            inc = None
            for fq in proj_classes.get(bcls, []):
                mt = re.search(r'R\.layout\.(\w+)', files[class_src[fq][0]])
                if mt:
                    inc = mt.group(1); break
            if inc:
                add_child(lay, vid, None, 10, vid=vid, include=inc)
                continue
        tag = resolve(vty, p, True)
        if not tag:
            UNRES.append((os.path.basename(p), vid, vty))
            tag = type_by_name(vid)
        add_child(lay, vid, tag, 10, vid=vid)
        claim(lay, vid, vty, p, m4.start(3))
        BIND_FIELD[(os.path.basename(p).rsplit('.', 1)[0], var)] = (lay.name, vid)

# ---- data-binding (ViewDataBinding + Impl)
impl_layout = {}
for p, t in files.items():
    if 'class DataBinderMapperImpl' not in t:
        continue
    for m in re.finditer(r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*return new (\w+)\(', t):
        impl_layout[m.group(2)] = m.group(1)
        L(m.group(1)).root_tag = 'layout/%s_0' % m.group(1)
for p, t in files.items():
    if 'extends ViewDataBinding' in t:
        binding_files.add(p)
        m = re.search(r'R\.layout\.(\w+)', t)
        if m:
            L(m.group(1)).root_tag = 'layout/%s_0' % m.group(1)
            cls = os.path.basename(p).rsplit('.', 1)[0]
            impl_layout.setdefault(cls + 'Impl', m.group(1))
for p, t in files.items():
    cls = os.path.basename(p).rsplit('.', 1)[0]
    if not cls.endswith('BindingImpl'):
        continue
    binding_files.add(p)
    ln = impl_layout.get(cls)
    if not ln:
        # derive from class name
        ln = re.sub(r'(?<!^)([A-Z])', r'_\1', cls[:-len('BindingImpl')]).lower()
    lay = L(ln)
    lay.root_tag = 'layout/%s_0' % ln
    withid = {}
    for m in re.finditer(r'sViewsWithIds\.put\(\s*(?:[\w.]+\.)?R\.(\w+)\.(\w+)\s*,\s*(\d+)\s*\)', t):
        withid[int(m.group(3))] = m.group(2)
        BIND_FIELD[(cls[:-len('Impl')], re.sub(r'_(\w)', lambda x: x.group(1).upper(), m.group(2)))] = (ln, m.group(2))
        ids_in_layouts.add(m.group(2))
    casts = {}
    for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', t):
        casts.setdefault(int(m.group(2)), m.group(1))
        idx = int(m.group(2))
        claim(lay, ROOT if idx == 0 else withid.get(idx, 'binding_%d' % idx), m.group(1), p, m.start())
    for idx in sorted(set(casts) | set(withid)):
        ty = casts.get(idx, 'View')
        tag = resolve(ty, p, True) or ('View' if ty.endswith('View') and ty.split('.')[-1] == 'View' else None)
        if not tag:
            UNRES.append((cls, idx, ty))
        if idx == 0:
            if tag:
                lay.root, lay.root_prio = tag, 11
            if idx in withid:
                lay.root_id = withid[idx]
            continue
        if idx in withid:
            add_child(lay, withid[idx], tag or type_by_name(withid[idx]), 11, vid=withid[idx])
        else:
            add_child(lay, 'binding_%d' % idx, tag or 'View', 11, vtag='binding_%d' % idx)

# ---- plain code: layouts and ids per file, by proximity
TYPE_PATTERNS = [
    # (regex with {id} placeholder, group holding the type)
    r'findViewById<\s*([\w.]+)\s*>\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b',
    r'getView<\s*([\w.]+)\s*>\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b',
    r'\(\s*([\w.]+)\s*\)\s*(?:[\w.?!]|\(\))*?(?:findViewById|getView|findViewWithTag)\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b',
    r'(?:findViewById|getView)(?:<[\w.]+>)?\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\s*\)\s*as\??\s+([\w.]+)',
    r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*(?:[\w.?!]|\(\))*?(?:findViewById|getView)\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b',
    r'\b([A-Z][\w.]*)\s+\w+\s*=\s*(?:[\w.?!]|\(\))*?(?:findViewById|getView)\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b',
    r'@BindView\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\s*\)\s*(?:\w+\s+)*?([A-Z][\w.]*)\s+\w+',
]
HELPER_TYPES = [
    (r'\.(setText|setTextColor|setTextSize|setHint)\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b', 'TextView'),
    (r'\.(setImageResource|setImageBitmap|setImageDrawable)\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b', 'ImageView'),
    (r'\.(setChecked)\(\s*(?:[\w.]+\.)?R\.\w+\.{id}\b', 'CheckBox'),
]
def infer_type(path, vid):
    t = files[path]
    e = re.escape(vid)
    for rx in TYPE_PATTERNS:
        m = re.search(rx.replace('{id}', e), t)
        if m and len(m.group(1)) > 1:
            r = resolve(m.group(1), path, True)
            if r:
                return r, 5
    # assignment to a field: name = ...findViewById(R.id.x)
    m = re.search(r'\b(\w+)\s*=\s*(?:[\w.?!]|\(\))*?(?:findViewById|getView)\(\s*(?:[\w.]+\.)?R\.\w+\.' + e + r'\b', t)
    if m:
        var = re.escape(m.group(1))
        m2 = re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+' + var + r'\s*[;=,)]', t) or \
             re.search(r'(?:val|var)\s+' + var + r'\s*:\s*([A-Z][\w.]*)', t)
        if m2 and len(m2.group(1)) > 1:
            r = resolve(m2.group(1), path, True)
            if r:
                return r, 4
    for rx, ty in HELPER_TYPES:
        if re.search(rx.replace('{id}', e), t):
            return ty, 3
    return type_by_name(vid), 1

def type_claims(path, vid):
    """every class the code of file path gives the view of id vid: (class as written, position)"""
    t = files[path]
    e = re.escape(vid)
    out = []
    for rx in TYPE_PATTERNS:
        out += [(m.group(1), m.start(1)) for m in re.finditer(rx.replace('{id}', e), t) if len(m.group(1)) > 1]
    for m in re.finditer(r'\b(\w+)\s*=\s*(?:[\w.?!]|\(\))*?(?:findViewById|getView)\(\s*(?:[\w.]+\.)?R\.\w+\.' + e + r'\b', t):
        var = re.escape(m.group(1))
        m2 = re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+' + var + r'\s*[;=,)]', t) or \
             re.search(r'(?:val|var)\s+' + var + r'\s*:\s*([A-Z][\w.]*)', t)
        if m2 and len(m2.group(1)) > 1:
            out.append((m2.group(1), m2.start(1)))
    for rx, ty in HELPER_TYPES:
        out += [(ty, m.start()) for m in re.finditer(rx.replace('{id}', e), t)]
    return out

def delegate_layouts(p):
    out = []
    t = files[p]
    names = re.findall(r'^\s*(?:public |open |internal |final |abstract )*class\s+(\w+)', t, re.M)
    for cn in names[:1]:
        rx = re.compile(r'(?<![\w.])(?:new\s+)?' + cn + r'\s*\(')
        for q, tq in files.items():
            if q == p or cn not in tq:
                continue
            for m in rx.finditer(tq):
                ls = tq.rfind('\n', 0, m.start()) + 1
                if re.search(r'\b(class|fun|import)\b', tq[ls:m.start()]):
                    continue
                call = tq[m.end():m.end() + 300].split(';')[0]
                ml = re.search(r'R\.layout\.(\w+)', call)
                if ml:
                    out.append(ml.group(1)); continue
                prev = [l for l in re.finditer(r'R\.layout\.(\w+)', tq[:m.start()])]
                if prev:
                    # handed a view of that layout that is an include: the included layout
                    inc = [c['include'] for i in re.findall(r'R\.id\.(\w+)', call)
                           for c in L(prev[-1].group(1)).children.values() if c['id'] == i and c['include']]
                    out.append(inc[0] if inc else prev[-1].group(1))
    return [(0, sorted(set(out), key=out.index)[0])] if out else []

def call_args(t, pos):
    """the text of a call's arguments, pos just after its opening parenthesis"""
    depth, j = 1, pos
    while depth and j < len(t) and t[j] != ';':
        depth += (t[j] == '(') - (t[j] == ')')
        j += 1
    return t[pos:j]

def holder_layouts(p):
    """[(body start, body end, layout)] of the classes of file p that the file makes from a view it
    inflates in the call (new Holder(inflater.inflate(R.layout.x, ...)))"""
    t = files[p]
    out = []
    for m in re.finditer(r'\bclass\s+(\w+)[^{;]*\{', t):
        depth, i = 1, m.end()
        while depth and i < len(t):
            depth += (t[i] == '{') - (t[i] == '}')
            i += 1
        for mc in re.finditer(r'(?<![\w.])(?:new\s+)?' + m.group(1) + r'\s*\(', t):
            ml = re.search(r'inflate\(\s*(?:[\w.]+\.)?R\.layout\.(\w+)', call_args(t, mc.end()))
            if ml:
                out.append((m.end(), i, ml.group(1)))
                break
    return out

layout_users = collections.defaultdict(set)
for p, lst in file_refs.items():
    lays = [(pos, n) for pos, ty, n in lst if ty == 'layout']
    for pos, n in lays:
        layout_users[n].add(p)
    if p in binding_files:
        for pos, n in lays:
            L(n)
        continue
    for pos, n in lays:
        L(n)
    idrefs = [(pos, n) for pos, ty, n in lst if ty == 'id']
    made = holder_layouts(p)
    if not lays and idrefs:
        # a helper class (adapter, view manager) that is handed its view: the layout of its makers
        lays = delegate_layouts(p)
    if not lays:
        continue
    seen = set()
    for pos, vid in idrefs:
        if vid in seen:
            continue
        seen.add(vid)
        # a lookup in a class the file makes from a view it inflates: that view's layout; else of the
        # file's layouts, one whose binding holds the id; else the nearest before the lookup
        held = [l for l in lays if vid in L(l[1]).children and L(l[1]).children[vid]['prio'] >= 10]
        before = [l for l in (held or lays) if l[0] <= pos]
        target = max([(b, ml) for b, e, ml in made if b <= pos < e] or [(0, None)])[1] or \
            (before[-1][1] if before else (held or lays)[0][1])
        ty, prio = infer_type(p, vid)
        add_child(L(target), vid, ty, prio, vid=vid)
        FILE_ID_LAYOUT[(p, vid)] = target
        for cty, cpos in type_claims(p, vid):
            claim(L(target), vid, cty, p, cpos)
        ids_in_layouts.add(vid)

# LayoutParams the code casts a view's params to: (layout, id) -> [(owner class, 'File.java:line', file)];
# the view's parent must make them (an instance of the owner, or for MarginLayoutParams of a class that
# makes margin params)
PARAMS = collections.defaultdict(list)
MARGIN_OWNERS = {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'GridLayout', 'Toolbar',
                 'androidx.constraintlayout.widget.ConstraintLayout', 'androidx.coordinatorlayout.widget.CoordinatorLayout',
                 'androidx.recyclerview.widget.RecyclerView', 'androidx.drawerlayout.widget.DrawerLayout',
                 'androidx.appcompat.widget.LinearLayoutCompat', 'androidx.appcompat.widget.Toolbar',
                 'com.google.android.flexbox.FlexboxLayout', 'com.scwang.smartrefresh.layout.SmartRefreshLayout'}
def makes_params(parent, owner):
    a = ancestors(parent)
    return owner in a if owner != 'MarginLayoutParams' else bool(MARGIN_OWNERS & set(a))
PARAM_CASTS = [r'\(\s*([\w.]*LayoutParams)\s*\)\s*\(?\s*([\w.]+?)\s*\.getLayoutParams\(\)',
               r'([\w.]+?)[?!]*\.layoutParams\s+as\??\s+([\w.]*LayoutParams)\b',
               r'([\w.]+?)[?!]*\.updateLayoutParams<\s*([\w.]*LayoutParams)\s*>',
               # params the code makes and sets on the view: its parent must take them as they are
               r'([\w.]+?)[?!]*\.(?:setLayoutParams\(|layoutParams\s*=)\s*(?:new\s+)?([\w.]*LayoutParams)\s*\(',
               r'([\w.]+?)[?!]*\.(?:setLayoutParams\(|layoutParams\s*=)\s*(\w+)\s*\)?\s*[;\n]']
def params_owner(cast, p):
    if cast.endswith('MarginLayoutParams'):
        return 'MarginLayoutParams'
    if '.' in cast:
        return qualify(cast.rsplit('.', 1)[0], p)
    m = re.search(r'^\s*import\s+([\w.]+)\.LayoutParams\s*;?\s*$', files[p], re.M)
    if m:
        return qualify(m.group(1), p)
    fq = pkg_of(files[p]) + '.' + os.path.basename(p).rsplit('.', 1)[0]   # the class's own: its view parent's
    return next((a for a in ancestors(fq)[1:] if a not in class_src), None) if fq in class_src else None
for p, t in files.items():
    for i, rx in enumerate(PARAM_CASTS):
        for m in re.finditer(rx, t):
            cast, expr = (m.group(1), m.group(2)) if i == 0 else (m.group(2), m.group(1))
            if i == 4:     # a variable: the params class it is declared or made as
                mt = [d for d in re.finditer(r'\b([\w.]*LayoutParams)\s+' + cast + r'\s*=|\b(?:val|var)\s+' + cast +
                               r'\s*(?::\s*[\w.]*LayoutParams\??)?\s*=\s*(?:\(?[\w.]+\s+as\s+)?([\w.]*LayoutParams)\b', t[:m.start()])]
                mt = mt[-1] if mt else None      # the declaration nearest before the setting
                if not mt:
                    continue
                cast = mt.group(1) or mt.group(2)
            owner = params_owner(cast, p)
            if owner in (None, 'ViewGroup'):
                continue
            var = expr.rsplit('.', 1)[-1]
            target = None
            mv = re.search(r'\b' + re.escape(var) + r'\s*(?::\s*[\w.<>]+\??\s*)?=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:[\w.?!]|\(\))*?(?:findViewById|getView)(?:<[\w.]+>)?\(\s*(?:[\w.]+\.)?R\.id\.(\w+)', t)
            if mv and (p, mv.group(1)) in FILE_ID_LAYOUT:
                target = (FILE_ID_LAYOUT[(p, mv.group(1))], mv.group(1))
            elif '.' in expr:
                for (bc, f), lk in BIND_FIELD.items():
                    if f == var and re.search(r'\b' + bc + r'\b', t):
                        target = lk
                        break
            if target:
                PARAMS[target].append((owner, where(p, m.start()), p))

# a holder made from a view inflated with no parent, which drops the root's layout attributes, that sets
# the params of a container it looks up in it: that container is the root, whose params the holder gives
# back (they go to the list the row is put in)
for p in sorted(BUILT & set(files)):
    for b, e, ln in holder_layouts(p) if re.search(r'R\.layout\.\w+\s*,\s*null\s*\)', files[p]) else []:
        t, lay = files[p][b:e], L(ln)
        if lay.root_id or not re.search(r'R\.layout\.%s\s*,\s*null\s*\)' % ln, files[p]):
            continue
        for m in re.finditer(r'\b(\w+)\.setLayoutParams\(', t):
            mv = re.search(r'\b%s\s*=\s*[\w.]*findViewById\(\s*(?:[\w.]+\.)?R\.id\.(\w+)' % m.group(1), t)
            if mv and mv.group(1) in lay.children and is_instance(lay.children[mv.group(1)]['tag'], 'ViewGroup'):
                lay.root_id = mv.group(1)
                tag = lay.children.pop(lay.root_id)['tag']
                lay.root = lay.root or tag
                CLAIMS[(ln, ROOT)] += CLAIMS.pop((ln, lay.root_id), [])
                PARAMS.pop((ln, lay.root_id), None)
                break

# root type from casts of inflate results / usage
for n, lay in layouts.items():
    if lay.root_prio:
        continue
    e = re.escape(n)
    for p in layout_users.get(n, ()):
        t = files[p]
        m = re.search(r'\(\s*([\w.]+)\s*\)\s*[\w.()]*?inflate\(\s*(?:[\w.]+\.)?R\.layout\.' + e + r'\b', t) or \
            re.search(r'inflate\(\s*(?:[\w.]+\.)?R\.layout\.' + e + r'\b[^;\n]*?\)\s*as\??\s+([\w.]+)', t)
        if m:
            r = resolve(m.group(1), p)
            if r:
                lay.root, lay.root_prio = r, 5
                break

# a binding class no other file names never binds: what it declares does not count
for _p in binding_files:
    _cls = os.path.basename(_p).rsplit('.', 1)[0]
    _fq = pkg_of(files[_p]) + '.' + _cls
    if not any(q != _p and _cls in t and (_fq in t or pkg_of(t) == pkg_of(files[_p]))
               for q, t in files.items()):
        BUILT.discard(_p)
ABSTRACT_VIEWS = {'View', 'ViewGroup', 'CompoundButton', 'AbsSeekBar', 'AdapterView', 'AbsListView', 'AbsSpinner',
                  'AdapterViewAnimator', 'androidx.constraintlayout.widget.ConstraintHelper'}
def concrete(name):
    """a class a layout can make: not abstract, and built where it is the project's"""
    if name in class_src:
        if class_src[name][0] not in BUILT:
            return False
        p, pos = class_src[name]
        return not re.search(r'\b(abstract|interface)\b', files[p][max(0, files[p].rfind('\n', 0, pos)):pos + 200].split('{')[0])
    return name not in ABSTRACT_VIEWS
_subs = {}
def concrete_subclasses(name):
    if name not in _subs:
        _subs[name] = sorted(c for c in class_src if name in ancestors(c)[1:] and concrete(c))
    return _subs[name]
def choose_tags():
    """each view's class: of the classes the built code gives it (and the concrete ones of those the code
    gives as an abstract class), one that is an instance of the most of them, the most derived of those"""
    for ln, lay in list(layouts.items()):
        for k, c in lay.children.items():
            if c['include'] and (ln, k) in CLAIMS:
                CLAIMS[(c['include'], ROOT)] += CLAIMS[(ln, k)]     # an include's id names its layout's root
    for (ln, key), cl in CLAIMS.items():
        lay = layouts.get(ln)
        if lay is None or (key != ROOT and key not in lay.children) or (key in lay.children and lay.children[key]['include']):
            continue
        types = [c[0] for c in cl if c[2] in BUILT] or [c[0] for c in cl]
        cur = lay.root if key == ROOT else lay.children[key]['tag']
        cands = [t for t in dict.fromkeys(types + ([cur] if cur else [])) if concrete(t) and known_view(t)]
        cands += [s for t in types if t in class_src and not concrete(t) for s in concrete_subclasses(t)]
        if not cands:
            continue
        best = max(cands, key=lambda t: (sum(is_instance(t, u) for u in types), len(ancestors(t)), t == cur))
        if key == ROOT:
            lay.root = best
        else:
            lay.children[key]['tag'] = best

choose_tags()

# ---------------------------------------------------------------- XML writing helpers
def esc(s):
    return (s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '&quot;'))

def words(name):
    w = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('_', ' ').split()
    return ' '.join(w)

# ViewStubs that the code inflates: the layout each one brings in (a binding class whose layout it
# is, or a layout written here with the views the code looks up in the inflated view)
STUB_LAYOUTS = {
    'vs_home_tip_action': 'WorkTipActionLayout',
    'vs_order_by_way_tip': 'HomeOrderByWayCardBinding',
    'vs_show_cast_tips': 'ShowCostTipsBinding',
    'navi_guide_view': ('navi_guide_card', [('tv_road', 'TextView')]),   # OrderPickupScene
    'cruise_map_view': ('layout_cruise_map', []),                         # WorkOnFragment: a MapView3
    'll_pre_order_vs': 'WorkOnPreorderLayout',                            # WorkOnFragment's reservations
    'll_no_pre_order_vs': 'WorkOnNoPreorderLayout',
    'fl_regeo_address': 'SupplyDemandCardBinding',                        # the tapped heat cell's address
    'vs_charge_station_card': 'ChargeStationCardBinding',                 # the tapped charge station
}
def stub_layout(vid):
    v = STUB_LAYOUTS.get(vid)
    if isinstance(v, tuple):
        return v[0]
    for fq in proj_classes.get(v or '', []):
        mt = re.search(r'R\.layout\.(\w+)', files[class_src[fq][0]])
        if mt:
            return mt.group(1)
    return None
L('layout_cruise_map').root = 'map.overlay.MapHostView'
for _vid, _v in STUB_LAYOUTS.items():
    if isinstance(_v, tuple):
        _lay = L(_v[0])
        for _cid, _ty in _v[1]:
            add_child(_lay, _cid, _ty, 12, vid=_cid)

# layouts whose list the code finds by type (app.common.RefreshHelper looks for a RecyclerView), not by id
for _n in ('fragment_maintenance_list', 'fragment_accident_list'):
    add_child(L(_n), 'typed_list', 'androidx.recyclerview.widget.RecyclerView', 12)

CONTAINERS = {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'ConstraintLayout', 'CardView', 'MaterialCardView',
              'CoordinatorLayout', 'LinearLayoutCompat', 'RadioGroup', 'TableLayout', 'TableRow', 'GridLayout',
              'AppBarLayout', 'FlexboxLayout', 'DrawerLayout', 'ScrollView', 'HorizontalScrollView', 'NestedScrollView',
              'SwipeRefreshLayout', 'CollapsingToolbarLayout', 'ViewFlipper', 'ViewAnimator', 'AbsoluteLayout',
              'SmartRefreshLayout', 'MotionLayout', 'Toolbar'}
NOT_CONTAINERS = {'RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'GridView', 'Spinner', 'TabLayout',
                  'FragmentContainerView', 'WebView', 'ViewGroup', 'AdapterView', 'ExpandableListView', 'TextInputLayout',
                  'BottomNavigationView', 'NavigationView'}
def chain_base(tag):
    """simple name of the first non-project class in tag's superclass chain"""
    chain = ancestors(tag)
    return next((c for c in chain if c not in class_src), chain[-1]).rsplit('.', 1)[-1]
def is_container(tag):
    b = chain_base(tag)
    if b in CONTAINERS:
        return True
    if b in NOT_CONTAINERS:
        return False
    return bool(re.search(r'(Layout|Group)$', b))

# views the code looks up inside another view
NESTED = {('activity_supply_demand_map', 'rb_past_order_count'): 'rg_data_type',
          ('activity_supply_demand_map', 'rb_pre_car_num'): 'rg_data_type',
          ('activity_supply_demand_map', 'rb_pre_order_count'): 'rg_data_type',
          ('fragment_msg_center', 'iv_loading'): 'id_loading_layout',
          ('fragment_msg_center', 'retry_button'): 'id_loading_layout',
          ('fragment_work_on', 'rb_preview_heatmap'): 'rg_heat_group',
          ('fragment_work_on', 'rb_preview_heatarea'): 'rg_heat_group',
          # the own message's send state (BaseMessage.bindStatus), shown on its side's status
          ('item_conversation_message', 'sending'): 'rightStatus',
          ('item_conversation_message', 'sendError'): 'rightStatus'}

WRAP_ROOTS = {'ScrollView', 'HorizontalScrollView', 'NestedScrollView', 'SmartRefreshLayout', 'SwipeRefreshLayout'}
SINGLE_CHILD = {'ScrollView', 'HorizontalScrollView', 'androidx.core.widget.NestedScrollView'}
# ---- what the code does with a view: the names it holds it by, and in which files
_names_cache = {}
WORD_FILES = collections.defaultdict(set)      # word -> files that hold it
for _p, _t in files.items():
    for _w in set(re.findall(r'\w+', _t)):
        WORD_FILES[_w].add(_p)
BIND_AT = collections.defaultdict(list)       # (layout, id) -> the binding fields that hold the view
for (_bc, _f), _lk in BIND_FIELD.items():
    BIND_AT[_lk].append((_bc, _f))
FIELD_COUNT = collections.Counter(_f for (_bc, _f) in BIND_FIELD)
FILES_AT = collections.defaultdict(list)      # (layout, id) -> the files whose lookups of id are in layout
for (_p, _i), _l in FILE_ID_LAYOUT.items():
    FILES_AT[(_l, _i)].append(_p)
def view_names(ln, vid):
    """[(binding field or not, name, files to look in)]: the view's binding fields (a field name one
    binding class declares anywhere, others where that class is named) and the variables its lookups
    go into"""
    k = (ln, vid)
    if k in _names_cache:
        return _names_cache[k]
    out = [(True, f, WORD_FILES[f] & (WORD_FILES[f] if FIELD_COUNT[f] == 1 else WORD_FILES[bc])) for bc, f in BIND_AT[k]]
    rx = re.compile(r'\b(\w+)\s*(?::\s*[\w.<>]+\??\s*)?=\s*(?:[\w.?!]|\(\))*?(?:findViewById|getView)(?:<[\w.]+>)?\(\s*(?:[\w.]+\.)?R\.id\.' + re.escape(vid) + r'\b')
    # a field of a holder object the lookup goes into (holder.x = (T) view.findViewById(R.id.x)): where
    # the holder's class, or the class it extends, is named
    hx = re.compile(r'\b(\w+)\.(\w+)\s*=\s*\(\s*[\w.]+\s*\)\s*[\w.]*?findViewById\(\s*(?:[\w.]+\.)?R\.id\.' + re.escape(vid) + r'\b')
    for p in FILES_AT[k]:
        out += [(False, m.group(1), [p]) for m in rx.finditer(files[p])]
        for m in hx.finditer(files[p]):
            cls = re.findall(r'\b([A-Z]\w*)\s+' + m.group(1) + r'\s*[;=]', files[p])[:1]
            cls += re.findall(r'\bclass\s+%s\s+extends\s+(\w+)' % cls[0], files[p]) if cls else []
            out.append((False, m.group(2), WORD_FILES[m.group(2)] & set().union(*(WORD_FILES[c] for c in cls))))
    _names_cache[k] = out
    return out
_scans = {}
def name_uses(rx_name, binding, p):
    """{name: [matches]} of rx_name in file p, {n} standing for any name (a binding's field, or not)"""
    k = (rx_name, binding, p)
    if k not in _scans:
        parts = rx_name.split('{n}')
        pre = r'(?:[bB]inding\w*|getBinding\(\))\s*[?!]*\.' if binding else r'(?<![\w])'
        r = parts[0] + ''.join(pre + r'(?P<n%d>\w+)\b\s*[?!]*' % i + q for i, q in enumerate(parts[1:]))
        d = collections.defaultdict(list)
        for m in re.finditer(r, files[p]):
            d[next(g for g in (m.group('n%d' % i) for i in range(len(parts) - 1)) if g)].append(m)
        _scans[k] = d
    return _scans[k]
def code_uses(ln, vid, rx_name, rx_id=None):
    """matches of rx_name (with {n} for a name the code holds the view by) and rx_id (with {id})"""
    found = []
    for binding, n, fs in view_names(ln, vid):
        for p in fs:
            found += [(p, m) for m in name_uses(rx_name, binding, p).get(n, [])]
    if rx_id:
        r = re.compile(rx_id.replace('{id}', r'(?:[\w.]+\.)?R\.id\.' + re.escape(vid) + r'\b'))
        for p in FILES_AT[(ln, vid)]:
            found += [(p, m) for m in r.finditer(files[p])]
    return found
def clickable(ln, vid):
    return bool(code_uses(ln, vid, r'{n}\.(?:setOn\w*Click\w*|onClick\w*|click\w*)\b|clicks\(\s*[\w.]*?{n}\)',
                          r'(?:(?:setOn\w*Click\w*|addClick\w*)\([^;)]*{id}|@OnClick\([^)]*{id}|case\s+{id}\s*:|{id}\s*(?:==|->)|==\s*{id}'
                          r'|{id}\s*\)\s*[?!]*\.setOn\w*Click)'))
def dragged(ln, vid):
    """a view the code takes the touches of, not its taps (a knob the driver drags)"""
    return not clickable(ln, vid) and bool(code_uses(ln, vid, r'{n}\.setOnTouchListener\b',
                                                     r'{id}\s*\)\s*[?!]*\.setOnTouchListener\b'))
# the plain shape a control the driver drags shows: one colour a state (enabled, pressed, disabled)
CONTROL_SHAPE = 'sel_dragged_control'
def labelled(ln, vid):
    return bool(code_uses(ln, vid, r'{n}\.(?:setText|text\s*=(?!=)|append)\b', r'setText\(\s*{id}'))
def start_visibility(ln, vid):
    """a view whose visibility the code reads starts as the code sets it: where the code sets it one way
    only, the other way (what the setting changes), else the way it sets it most often (a tie: shown)"""
    if not code_uses(ln, vid, r'{n}\.(?:visibility\s*[=!]=|getVisibility\(\)|isVisible\b(?!\s*=[^=])|isShown)'):
        return None
    sets = collections.Counter(m.group('v') for p, m in code_uses(
        ln, vid, r'{n}\.(?:visibility\s*=(?!=)|setVisibility\()\s*(?:View\.)?(?P<v>VISIBLE|GONE|INVISIBLE)\b'))
    for p, m in code_uses(ln, vid, r'{n}\.isVisible\s*=(?!=)\s*(?P<v>true|false)\b'):
        sets['VISIBLE' if m.group('v') == 'true' else 'GONE'] += 1
    if len(sets) == 1:
        return 'gone' if 'VISIBLE' in sets else None
    top = sets.most_common(1)[0] if sets else ('VISIBLE', 0)
    return None if top[1] <= sets['VISIBLE'] else top[0].lower()

def sets_visibility(ln, vid):
    return bool(code_uses(ln, vid, r'{n}\.(?:visibility\s*=(?!=)|setVisibility\(|is(?:Visible|Gone|Invisible)\s*=(?!=))'))
def plain_container(tag):
    """a framework or library container (a class of the project's makes its own children)"""
    return bool(tag) and tag not in class_src and chain_base(tag) in CONTAINERS
TYPE_WORDS = {'ll', 'rl', 'fl', 'cl', 'ly', 'lin', 'rel', 'layout', 'tv', 'txt', 'text', 'iv', 'img', 'image', 'icon',
              'btn', 'bt', 'button', 'et', 'cb', 'rb', 'rg', 'sw', 'rv', 'sv', 'pb', 'vp', 'vs', 'view', 'v'}
def id_stem(vid):
    """an id without the word of its type in front; a camelCase id in words, without the word of its
    type in front or at its end (leftPanel: left, leftMessage: left_message)"""
    w = vid.split('_')
    if len(w) == 1:
        w = words(vid).lower().split()
        if len(w) > 1 and w[-1] in TYPE_WORDS | {'panel'}:
            w = w[:-1]
    return '_'.join(w[1:]) if len(w) > 1 and w[0].lower() in TYPE_WORDS else '_'.join(w)
def shown_through(ln, kids):
    """{view id: the id of the container it sits in}: a view whose visibility the code never sets, whose
    id is (or goes on from) the id of a plain container whose visibility the code sets, but for the words
    of their types (see id_stem), is shown through it; a view named after a side sits in the side's"""
    conts = [c for c in kids if c['id'] and not c['include'] and plain_container(c['tag']) and sets_visibility(ln, c['id'])]
    # two of them named alike but for their stems' first words, the code showing one and hiding the other
    # in the next statement, are two sides (leftPanel, rightPanel): the views named after a side sit in
    # it, whatever the code does with them
    sets = [(p, m.start(), m.end(), m.group('v'), d['id']) for d in conts for p, m in code_uses(
        ln, d['id'], r'{n}\.(?:setVisibility\(|visibility\s*=)\s*(?:View\.)?(?P<v>VISIBLE|GONE)\b')]
    alike = lambda i: re.sub(re.escape(id_stem(i).split('_')[0]), '', i, 1, re.I)     # leftPanel: Panel
    sides = {a for p, s, e, v, a in sets for q, s2, e2, v2, b in sets if p == q and a != b and v != v2
             and alike(a) == alike(b) and re.fullmatch(r'\)?\s*;?\s*[\w.?!]*', files[p][e:s2])}
    out = {}
    for c in kids:
        if not c['id']:
            continue
        best = max((d for d in conts if d is not c and (id_stem(c['id']) + '_').startswith(id_stem(d['id']) + '_')
                    and (d['id'] in sides or not sets_visibility(ln, c['id']))
                    and all(makes_params(d['tag'], o) for o in needed_params(ln, c))),
                   key=lambda d: len(id_stem(d['id'])), default=None)
        if best:
            out[c['id']] = best['id']
    return out
# functions the code hands a map's or a navigation view's ViewStub to, which put the map in its place
_takers = [(m.group(1), m.group(3)) for t in files.values() for m in re.finditer(
    r'\b(?:fun\s+)?([a-z]\w*)\s*\(([^()]*)\)\s*(?::\s*([\w.?<>]+)\s*)?(?:\{|=|\n|throws)', t)
    if re.search(r'\b(?:map|navi)\w*\s*:\s*ViewStub\b|\bViewStub\s+(?:map|navi)\w*', m.group(2), re.I)]
STUB_TAKERS = sorted({n for n, r in _takers})
STUB_CALL = re.compile(r'\.(?:%s)\s*\(' % '|'.join(STUB_TAKERS or ['-']))
# the map and navigation views those functions put in a stub's place
MAP_VIEWS = '|'.join(sorted({r.rstrip('?').rsplit('.', 1)[-1] for n, r in _takers if r})) or '-'
def map_layer(ln, c):
    """a ViewStub the code puts a map or navigation layer in the place of, or inflates itself and takes
    the inflated view for a map or navigation view ((MapView3) stub.inflate())"""
    vid = c['id']
    if (c['tag'] or '').rsplit('.', 1)[-1] != 'ViewStub' or not vid:
        return False
    if stub_layout(vid):
        return bool(code_uses(ln, vid, r'\(\s*(?:[\w.]+\.)?(?:%s)\s*\)\s*{n}\.inflate\(\)|{n}\.inflate\(\)\s*as\??\s+(?:[\w.]+\.)?(?:%s)\b'
                                   % (MAP_VIEWS, MAP_VIEWS)))
    names = collections.defaultdict(list)
    for b, n, fs in view_names(ln, vid):
        for p in fs:
            names[p].append(n)
    for p in set(FILES_AT[(ln, vid)]) | set(names):
        for m in STUB_CALL.finditer(files[p]):
            a = call_args(files[p], m.end())
            if re.search(r'R\.id\.' + vid + r'\b', a) or any(re.search(r'(?<!\w)' + n + r'\b', a) for n in names[p]):
                return True
    return False

# ---- placing the views one under another
def flow_of(tag):
    """how a container of class tag is told to put its children one under another"""
    a = ancestors(tag)
    if chain_base(tag) in WRAP_ROOTS:
        return 'wrap'
    if 'LinearLayout' in a or 'androidx.appcompat.widget.LinearLayoutCompat' in a:
        return 'linear'
    if 'RelativeLayout' in a:
        return 'relative'
    if 'androidx.constraintlayout.widget.ConstraintLayout' in a:
        return 'constraint'
    if 'ViewAnimator' in a:
        return None                       # shows one child at a time
    if {'FrameLayout', 'androidx.coordinatorlayout.widget.CoordinatorLayout'} & set(a):
        return 'wrap'                     # a vertical LinearLayout inside holds the children
    return None
CONSTRAINT_HELPERS = {'Guideline', 'Group', 'Barrier', 'Flow', 'Layer', 'Placeholder'}
def needed_params(ln, c):
    """the LayoutParams owners the built code casts view c's params to"""
    return {o for o, at, p in PARAMS.get((ln, c['id'] or c.get('key')), []) if p in BUILT}

_styleables = []
def STYLEABLE_ATTRS():
    if not _styleables:
        _styleables.append(styleable_plan()[1])
    return _styleables[0]

# views of a class that sets its background's level (SpeedView: 1 normal, 2 over speed) need a background
# whose levels count: a level-list drawable of their own, one shape a level (drawable name -> levels)
LEVEL_BGS = {}
@functools.lru_cache(None)
def background_levels(tag):
    """the levels the code of view class tag sets on its background"""
    t = files[class_src[tag][0]] if tag in class_src else ''
    return tuple(sorted({int(n) for n in re.findall(r'(?:\bbackground\.level\s*=|getBackground\(\)\.setLevel\()\s*(\d+)', t)}))

def write_view(out, ln, c, indent, extra, inner=None, size=None):
    if c['include']:
        # with a width and a height of its own the include's layout attributes place the included root
        out.append('%s<include\n%s    %s />' % (indent, indent, ('\n%s    ' % indent).join(
            ['android:id="@+id/%s"' % c['id'], 'layout="@layout/%s"' % c['include'],
             'android:layout_width="match_parent"', 'android:layout_height="wrap_content"'] + extra)))
        return
    tag = c['tag'] or 'View'
    attrs = []
    if c['id']:
        attrs.append('android:id="@+id/%s"' % c['id'])
    if c['vtag']:
        attrs.append('android:tag="%s"' % c['vtag'])
    w, hh = 'wrap_content', 'wrap_content'
    short = tag.rsplit('.', 1)[-1]
    if short in ('RecyclerView', 'ViewPager', 'ViewPager2', 'WebView', 'FrameLayout', 'ListView',
                 'FragmentContainerView') or short.endswith('MapView') or 'Pager' in short or 'Recycler' in short:
        w = 'match_parent'
    if short == 'View':
        w, hh = 'match_parent', '1dp'
    if short == 'PDFView':
        w, hh = 'match_parent', '360dp'   # the viewer loads its document only once it has a size
    knob = c['id'] and not inner and plain_container(tag) and dragged(ln, c['id'])
    if knob:
        # a container the driver drags that holds nothing would be 0 x 0: a size to press on
        w, hh = '48dp', '48dp'
    w, hh = size or (w, hh)
    attrs += ['android:layout_width="%s"' % w, 'android:layout_height="%s"' % hh] + extra
    if knob:
        attrs.append('android:background="@drawable/%s"' % CONTROL_SHAPE)
    if tag.startswith('com.google.android.material.'):
        # these views insist on a MaterialComponents theme; the app theme is AppCompat
        attrs.append('android:theme="@style/Theme.MaterialComponents.Light.Bridge"')
    if short == 'Guideline':
        attrs.append('android:orientation="horizontal"')
    if background_levels(tag):
        bg = 'bg_level_' + words(short).replace(' ', '_').lower()
        LEVEL_BGS[bg] = background_levels(tag)
        attrs.append('android:background="@drawable/%s"' % bg)
    if c['id'] and plain_container(tag) and clickable(ln, c['id']) and not any(shows_words(ln, k) for k in inner or []):
        # a container the driver taps that holds nothing to read: the words of its id, as a button has
        wd = ' '.join(w for w in words(c['id']).split() if w.lower() not in TYPE_WORDS | {'app'})
        inner = list(inner or []) + [(dict(tag='TextView', id=None, vtag=None, include=None, key=None,
                                           word=wd.capitalize() or 'OK'), None)]
    if inner and flow_of(tag) == 'linear':
        attrs.append('android:orientation="vertical"')
    if c.get('word'):
        attrs.append('android:text="%s"' % esc(c['word']))
    elif tapped_text(ln, c, tag):
        # a button or a text the driver taps, that the code gives no word: the words of its id
        wd = ' '.join(w for w in words(c['id']).split() if w.lower() not in ('btn', 'button', 'bt', 'tv', 'txt', 'text', 'app', 'rb', 'cb'))
        attrs.append('android:text="%s"' % esc(wd.capitalize() or 'OK'))
        # a class that draws its text in the colours of its own attributes: ones to read it by
        for an in STYLEABLE_ATTRS().get(short, {}):
            if re.search(r'textcolor', an, re.I):
                attrs.append('app:%s="%s"' % (an, '#FFFFFF' if 'night' in an.lower() else '#333333'))
    vis = c['id'] and start_visibility(ln, c['id'])
    if vis:
        attrs.append('android:visibility="%s"' % vis)
    if short == 'ViewStub' and c['id'] and stub_layout(c['id']):
        attrs.append('android:layout="@layout/%s"' % stub_layout(c['id']))
    if short == 'ProgressBar':
        attrs.append('style="@android:style/Widget.ProgressBar.Horizontal"')
    if short == 'RecyclerView':
        attrs.append('app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"')
    if not inner:
        out.append('%s<%s\n%s    %s />' % (indent, tag, indent, ('\n%s    ' % indent).join(attrs)))
        return
    out.append('%s<%s\n%s    %s>' % (indent, tag, indent, ('\n%s    ' % indent).join(attrs)))
    write_kids(out, ln, tag, inner, indent + '    ')
    out.append('%s</%s>' % (indent, tag))

def tapped_text(ln, c, tag):
    """a button or a text the driver taps, that the code gives no word"""
    return bool(c['id'] and is_instance(tag, 'TextView') and not is_instance(tag, 'EditText') and (is_instance(tag, 'Button') or re.search(
        r'(^|_)(btn|button|skip|confirm|cancel|agree|submit|ok|sure|close|retry|next|exit|commit|refresh|login)(_|$)',
        c['id'].lower()) or clickable(ln, c['id'])) and not labelled(ln, c['id']))
def shows_words(ln, k):
    """a view (child, [its children]) that shows words: an include, a text the code or this file gives
    words, a container the driver taps (it gets words), or one that holds such a view"""
    c, inner = k
    tag = c['tag'] or 'View'
    return bool(c['include'] or c.get('word') or c['id'] and (
        is_instance(tag, 'TextView') and (labelled(ln, c['id']) or tapped_text(ln, c, tag))
        or plain_container(tag) and clickable(ln, c['id'])) or any(shows_words(ln, d) for d in inner or []))

def write_kids(out, ln, parent, kids, indent):
    """kids = [(child, [its children])] into a parent of class parent, one under another; the map and
    navigation layers the code puts in the place of ViewStubs lie under the others, filling the parent"""
    flow = flow_of(parent)
    layers = [k for k in kids if map_layer(ln, k[0])]
    if layers and flow == 'linear':
        # a frame in the column's place holds the layers and, over them, the column
        out.append('%s<FrameLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="match_parent">'
                   % (indent, indent, indent))
        write_kids(out, ln, 'FrameLayout', kids, indent + '    ')
        out.append('%s</FrameLayout>' % indent)
        return
    if layers and flow in ('wrap', 'relative', 'constraint'):
        for c, inner in layers:
            if flow == 'constraint':
                write_view(out, ln, c, indent, ['app:layout_constraint%s_to%sOf="parent"' % (e, e)
                                                for e in ('Top', 'Bottom', 'Start', 'End')], inner, ('0dp', '0dp'))
            else:
                write_view(out, ln, c, indent, [], inner, ('match_parent', 'match_parent'))
        kids = [k for k in kids if k not in layers]
    if flow == 'wrap':
        # children the code needs right under the parent (its LayoutParams) stay there, after the column
        direct = [k for k in kids if needed_params(ln, k[0]) and all(makes_params(parent, o) for o in needed_params(ln, k[0]))
                  and not all(makes_params('LinearLayout', o) for o in needed_params(ln, k[0]))]
        col = [k for k in kids if k not in direct]
        if col:
            out.append('%s<LinearLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"\n'
                       '%s    android:orientation="vertical">' % (indent, indent, indent, indent))
            write_kids(out, ln, 'LinearLayout', col, indent + '    ')
            out.append('%s</LinearLayout>' % indent)
        for c, inner in direct:
            write_view(out, ln, c, indent, ['android:layout_gravity="bottom"'] if col else [], inner)
        return
    prev = None
    for c, inner in kids:
        extra = []
        helper = (c['tag'] or '').rsplit('.', 1)[-1] in CONSTRAINT_HELPERS
        if flow in ('relative', 'constraint') and not helper and not c['id']:
            c = dict(c, id=c['vtag'] or c['key'])       # to be placed below, a view needs an id
        if flow == 'relative' and prev:
            extra.append('android:layout_below="@id/%s"' % prev)
        if flow == 'constraint' and not helper:
            extra += ['app:layout_constraintTop_toBottomOf="@id/%s"' % prev if prev else 'app:layout_constraintTop_toTopOf="parent"',
                      'app:layout_constraintStart_toStartOf="parent"']
        owners = [o for o in needed_params(ln, c) if not makes_params(parent, o)]
        if owners:
            # the code casts the view's params to its parent's: a parent of that class holds it
            wrap = owners[0] if owners[0] != 'MarginLayoutParams' else 'LinearLayout'
            wid = c['id'] + '_parent'
            out.append('%s<%s\n%s    %s>' % (indent, wrap, indent, ('\n%s    ' % indent).join(
                ['android:id="@+id/%s"' % wid, 'android:layout_width="match_parent"', 'android:layout_height="wrap_content"'] + extra)))
            write_view(out, ln, c, indent + '    ', [], inner)
            out.append('%s</%s>' % (indent, wrap))
            prev = wid
            continue
        if flow in ('relative', 'constraint') and keeps_stub_id(ln, c):
            # inflated, the stub's view takes its id: the views below keep their anchor
            extra.append('android:inflatedId="@id/%s"' % c['id'])
        write_view(out, ln, c, indent, extra, inner)
        if not helper:
            prev = c['id'] or prev

def keeps_stub_id(ln, c):
    """a ViewStub whose inflated view can take the stub's id: the code finds the stub through a binding
    (bound before any inflation) or asks whether what it finds by the id is still a ViewStub, and the
    inflated layout's root carries no id of its own that the code looks up"""
    vid = c['id']
    if (c['tag'] or '').rsplit('.', 1)[-1] != 'ViewStub' or not vid:
        return False
    lay = L(stub_layout(vid)) if stub_layout(vid) else None
    # (write_layout gives a root the id of a child of its own class, and a root that holds no children
    # the id of its first)
    if lay and (lay.root_id or any(d['id'] and not d['include'] and (d['tag'] == lay.root and not d['vtag'] or
                                                                     not is_container(lay.root or 'LinearLayout'))
                                   for d in lay.children.values())):
        return False
    for p in set(FILES_AT[(ln, vid)]) - binding_files:
        t = files[p]
        for m in re.finditer(r'R\.id\.%s\b' % vid, t):
            mv = re.search(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?=[^=\n]*$', t[t.rfind('\n', 0, m.start()) + 1:m.start()])
            if not (mv and re.search(r'\b%s\s+(?:instanceof|is)\s+ViewStub\b' % mv.group(1), t)):
                return False
    return True

@functools.lru_cache(None)
def into_relative():
    """the layouts a RelativeLayout view of the build inflates into itself (inflate(R.layout.x, this)):
    a RelativeLayout gives a match_parent child all the height it is offered, even as it wraps its content"""
    out = set()
    for p in BUILT & set(files):
        for m in re.finditer(r'R\.layout\.(\w+)\s*,\s*this\s*(?:\)|,\s*true\s*\))', files[p]):
            host = max([(pos, fq) for fq, (q, pos) in class_src.items() if q == p and pos < m.start()] or [(0, None)])[1]
            if host and chain_base(host) == 'RelativeLayout':
                out.add(m.group(1))
    return out

def write_layout(lay):
    out = ['<?xml version="1.0" encoding="utf-8"?>']
    item = lay.name.startswith(('item_', 'adapter_', 'list_item', 'layout_item'))
    h = 'wrap_content' if item or lay.name in into_relative() else 'match_parent'
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    kids_all = [dict(c, key=k) for k, c in lay.children.items()]
    root = lay.root
    if not root:
        # no class the code needs: the one whose LayoutParams the code casts its children's to, else a column
        owners = sorted({o for c in kids_all for o in needed_params(lay.name, c) if o != 'MarginLayoutParams'})
        root = next((o for o in owners if flow_of(o) and concrete(o)), 'LinearLayout')
    if not lay.root_id and root not in ('LinearLayout', 'FrameLayout', 'RelativeLayout', 'View',
                                        'androidx.constraintlayout.widget.ConstraintLayout'):
        # a child of the root's own custom class: the root is that view
        for k, c in list(lay.children.items()):
            if c['tag'] == root and c['id'] and not c['vtag']:
                lay.root_id = c['id']
                del lay.children[k]
                kids_all = [c for c in kids_all if c['key'] != k]
                break
    attrs = [ns, 'android:layout_width="match_parent"', 'android:layout_height="%s"' % h]
    if flow_of(root) == 'linear':
        attrs.append('android:orientation="vertical"')
    if lay.root_id:
        attrs.append('android:id="@+id/%s"' % lay.root_id)
    if root.startswith('com.google.android.material.'):
        attrs.append('android:theme="@style/Theme.MaterialComponents.Light.Bridge"')
    if lay.root_tag:
        attrs.append('android:tag="%s"' % lay.root_tag)
    if not is_container(root) and lay.children:
        # a root that holds no children: it carries the one id the code looks up on it
        first = next(iter(lay.children.values()))
        if not lay.root_id and first['id'] and not first['include']:
            attrs.append('android:id="@+id/%s"' % first['id'])
        for c in lay.children.values():
            if c['id'] and c['id'] != first['id']:
                DROPPED.add(c['id'])
        if first['id'] and lay.root_id:
            DROPPED.add(first['id'])
        out.append('<%s\n    %s />' % (root, '\n    '.join(attrs)))
        return '\n'.join(out) + '\n'
    # views the code looks up inside another view go into that one, and so do views it shows only
    # through a container
    nested = shown_through(lay.name, kids_all)
    nested.update({cid: pid for (ln, cid), pid in NESTED.items() if ln == lay.name})
    def inside(pid):
        return [(d, inside(d['id']) or None) for d in kids_all if d['id'] and nested.get(d['id']) == pid]
    tree = [(c, (c['id'] and inside(c['id'])) or None) for c in kids_all if c['id'] not in nested]
    body = []
    write_kids(body, lay.name, root, tree, '    ')
    if any('app:' in l for l in body):
        attrs.insert(1, 'xmlns:app="http://schemas.android.com/apk/res-auto"')
    out.append('<%s\n    %s>' % (root, '\n    '.join(attrs)))
    out += body
    out.append('</%s>' % root)
    return '\n'.join(out) + '\n'


# ---------------------------------------------------------------- values: strings
CJK = re.compile(r'[\u4e00-\u9fff][\u4e00-\u9fff\uff00-\uffef\u3000-\u303f\w ，。！？、：；（）]*')
def call_args_after(t, pos):
    """given pos just after 'R.string.x', return number of further top-level args in the enclosing call"""
    depth = 0
    n = 0
    i = pos
    while i < len(t) and i < pos + 2000:
        ch = t[i]
        if ch in '([{':
            depth += 1
        elif ch in ')]}':
            if depth == 0:
                return n
            depth -= 1
        elif ch == ',' and depth == 0:
            n += 1
        elif ch in ';\n' and depth == 0 and ch == ';':
            return n
        i += 1
    return n

def string_args(name):
    best = 0
    e = re.escape(name)
    for p, pos in refs.get('string.' + name, []):
        t = files[p]
        m = re.compile(r'R\.string\.' + e + r'\b').match(t, t.rfind('R.string.', 0, pos + 12))
        start = t.rfind('R', 0, pos + 2)
        seg_before = t[max(0, pos - 60):pos]
        mm = re.search(r'R\.string\.' + e + r'\b', t[pos:pos + len(name) + 60])
        endpos = pos + mm.end() if mm else pos
        # direct: getString(R.string.x, a, b)
        if re.search(r'(getString|getStr|getText|string|String|format|\bg(?=\s*\()|updateNotification)\w*\s*\(\s*$', seg_before, re.I):
            n = call_args_after(t, endpos)
            if re.search(r'getQuantityString\s*\(\s*$', seg_before):
                n = max(0, n - 1)
            best = max(best, n)
        # Kotlin: getString(R.string.x).format(a, b)
        m2 = re.match(r'\s*\)\s*\.format\(', t[endpos:endpos + 40])
        if m2:
            best = max(best, call_args_after(t, endpos + m2.end()) + 1)
        # String.format(getString(R.string.x), a, b)
        m3 = re.search(r'format\(\s*[\w.]*\(?\s*[\w.]*getString\(\s*$', seg_before)
        if m3:
            m4 = re.match(r'\s*\)', t[endpos:])
            if m4:
                best = max(best, call_args_after(t, endpos + m4.end()))
    return min(best, 9)

STRING_OVERRIDES = {
    'traffic_control_order_setting_show': 'MM-dd HH:mm',      # a SimpleDateFormat pattern
    'float_window_guid_white': '#FFFFFF',                     # Color.parseColor
    'float_window_guid_orange': '#FF8533',
    'format_number': '%1$s', 'format_number_add': '+%1$s', 'format_number_sub': '-%1$s',
    'map_baidu_pkg_name': 'com.baidu.BaiduMap', 'map_gaode_pkg_name': 'com.autonavi.minimap',
    'map_tencent_pkg_name': 'com.tencent.map',
    'driver_app_name': 'T3 Driver',
    # SDK keys: none is made up
    'bd_tts_api_key': '', 'bd_tts_app_id': '', 'bd_tts_secret_key': '', 'push_mz_app_id': '',
    'push_mz_app_key': '', 'push_oppo_app_key': '', 'push_oppo_app_secret': '', 'push_xm_app_id': '',
    'push_xm_app_key': '',
}
def string_text(name):
    for p, pos in refs.get('string.' + name, []):
        t = files[p]
        ls = t.rfind('\n', 0, pos) + 1
        le = t.find('\n', pos)
        line = t[ls:le]
        prev_end = ls - 1
        prev = t[t.rfind('\n', 0, prev_end) + 1:prev_end] if prev_end > 0 else ''
        for cand in (line, prev):
            ci = cand.find('//')
            if ci >= 0:
                m = CJK.search(cand[ci:])
                if m and len(m.group(0).strip()) >= 2:
                    return m.group(0).strip()
    return words(name).capitalize()

def xml_str(s):
    s = esc(s)
    s = s.replace("'", "\\'")
    if s[:1] in ('@', '?'):
        s = '\\' + s
    return s

# ---------------------------------------------------------------- values: colours
NAMED = {'white': 'FFFFFF', 'black': '000000', 'red': 'E53935', 'green': '43A047', 'blue': '1E88E5',
         'orange': 'FB8C00', 'yellow': 'FDD835', 'gray': '9E9E9E', 'grey': '9E9E9E', 'purple': '8E24AA',
         'pink': 'EC407A', 'cyan': '00ACC1', 'brown': '6D4C41', 'gold': 'FFB300', 'transparent': '00000000',
         'trans': '00000000', 'primary': '1E88E5', 'accent': 'FF7043', 'main': '1E88E5', 'theme': '1E88E5',
         'divider': 'E0E0E0', 'line': 'E0E0E0', 'bg': 'F5F5F5', 'background': 'F5F5F5', 'shadow': '33000000',
         'mask': '80000000', 'dark': '212121', 'light': 'EEEEEE', 'hint': 'BDBDBD', 'text': '333333',
         'title': '222222', 'warn': 'FB8C00', 'error': 'E53935', 'success': '43A047', 'night': '1C1F26',
         'disable': 'CCCCCC', 'disabled': 'CCCCCC', 'press': '1565C0', 'pressed': '1565C0', 'select': '1E88E5',
         'selected': '1E88E5', 'checked': '1E88E5', 'normal': '757575', 'unselect': 'BDBDBD', 'link': '1E88E5'}
def hash_color(name, lo=0x50, hi=0xC0):
    h = hashlib.md5(name.encode()).digest()
    return '%02X%02X%02X' % tuple(lo + b * (hi - lo) // 255 for b in h[:3])

def color_value(name):
    n = name.lower()
    toks = re.split(r'[_]', n)
    for tk in toks:
        if re.fullmatch(r'[0-9a-f]{8}|[0-9a-f]{6}', tk) and re.search(r'\d', tk):
            if len(tk) == 6 and re.search(r'transparent|trans_', n):
                return '#33' + tk.upper()
            return '#' + tk.upper()
        if re.fullmatch(r'[0-9a-f]{3}', tk) and re.search(r'\d', tk):
            return '#' + ''.join(c * 2 for c in tk).upper()
    m = re.search(r'([0-9a-f]{6})$', n.replace('_', ''))
    if m and re.search(r'\d', m.group(1)) and re.search(r'(color|c|col|text|bg)_?[0-9a-f]{6}$', n):
        return '#' + m.group(1).upper()
    alpha = None
    m = re.search(r'(?:alpha|a)_?(\d{1,2})\b', n) or re.search(r'_(\d{2})$', n)
    for tk in toks:
        if tk in NAMED:
            v = NAMED[tk]
            if len(v) == 6 and m and 'transparent' not in n:
                pct = int(m.group(1))
                if 0 < pct < 100:
                    v = '%02X' % (pct * 255 // 100) + v
            return '#' + v
    for k, v in NAMED.items():
        if k in n and len(k) > 3:
            return '#' + v
    return '#' + hash_color(name)

# ---------------------------------------------------------------- values: dimens
def dimen_value(name):
    n = name.lower()
    unit = 'sp' if re.search(r'(^|_)(sp|text|font|size)', n) and 'dp' not in n else 'dp'
    m = re.search(r'(\d+(?:_\d+)?)', n)
    if m:
        v = m.group(1).replace('_', '.')
        return v + unit
    table = {'bar_height': '48dp', 'water_marker_padding': '8dp', 'item_rv_work_on_verify': '56dp',
             'dp_cross_view_height': '160dp', 'dp_drive_way_view_height': '40dp'}
    return table.get(name, '16' + unit)

# ---------------------------------------------------------------- PNG
def png(w, h, rgba):
    raw = b''.join(b'\x00' + bytes(rgba) * w for _ in range(h))
    def chunk(typ, data):
        c = struct.pack('>I', len(data)) + typ + data
        return c + struct.pack('>I', zlib.crc32(typ + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

def hex_rgba(c):
    c = c.lstrip('#')
    if len(c) == 6:
        c = 'FF' + c
    a, r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4, 6))
    return (r, g, b, a)

# ---------------------------------------------------------------- drawables
STATE_COLORS = [  # name hint -> colour: tell a control's states apart
    (r'(disable|disabled|unable|gray|grey)', '#BDBDBD'),
    (r'(press|pressed|down)', '#1565C0'),
    (r'(select|selected|checked|check|_on\b|_on_|active|focus|enable|yes)', '#1E88E5'),
    (r'(normal|unselect|uncheck|unchecked|_off\b|_off_|default|_no\b)', '#9E9E9E'),
    (r'(red|error|warn|alert|cancel|close|del|delete)', '#E53935'),
    (r'(green|success|ok|pass|confirm)', '#43A047'),
    (r'(orange|yellow|gold|reward|price|money)', '#FB8C00'),
    (r'(white|light)', '#FAFAFA'),
    (r'(black|night|dark|mask|shadow)', '#424242'),
    (r'(transparent|trans)', '#00000000'),
    (r'(blue|main|primary|theme|btn|button)', '#1E88E5'),
]
def drawable_color(name):
    n = name.lower()
    for tk in n.split('_'):
        if re.fullmatch(r'[0-9a-f]{6}', tk) and re.search(r'\d', tk) and re.search(r'[a-f]|\d{6}', tk):
            return '#' + tk.upper()
    for rx, c in STATE_COLORS:
        if re.search(rx, n):
            return c
    if re.match(r'(bg|shape|background)', n):
        return '#' + hash_color(name, 0xB0, 0xF0)   # light, so text on it stays readable
    return '#' + hash_color(name, 0x60, 0xB0)

def near(name, rx, before=400, after=200):
    for p, pos in refs.get('drawable.' + name, []):
        t = files[p]
        if re.search(rx, t[max(0, pos - before):pos + after]):
            return True
    return False

def ninepatch(w, h, rgba):
    """a .9.png: one transparent pixel frame with black stretch marks on top and left"""
    W, H = w + 2, h + 2
    rows = []
    for y in range(H):
        row = b''
        for x in range(W):
            edge = x == 0 or y == 0 or x == W - 1 or y == H - 1
            if not edge:
                px = bytes(rgba)
            elif (y == 0 and 2 <= x <= W - 3) or (x == 0 and 2 <= y <= H - 3):
                px = b'\x00\x00\x00\xff'
            else:
                px = b'\x00\x00\x00\x00'
            row += px
        rows.append(b'\x00' + row)
    def chunk(typ, data):
        c = struct.pack('>I', len(data)) + typ + data
        return c + struct.pack('>I', zlib.crc32(typ + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', W, H, 8, 6, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b''))

def animation_list(name):
    frames = ['#1E88E5', '#64B5F6', '#BBDEFB']
    body = ''.join('\n    <item android:duration="300">\n        <shape>\n            <solid android:color="%s" />\n'
                   '            <size android:width="24dp" android:height="24dp" />\n        </shape>\n    </item>' % c for c in frames)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<animation-list xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:oneshot="false">%s\n</animation-list>\n' % body)

def wants_bitmap(name):
    for p, pos in refs.get('drawable.' + name, []) + refs.get('mipmap.' + name, []):
        t = files[p]
        seg = t[max(0, pos - 400):pos + 200]
        if re.search(r'decodeResource|fromResource|BitmapDrawable|toBitmap|NinePatch|BitmapDescriptor|Bitmap', seg):
            return True
    n = name.lower()
    if re.match(r'(bg|shape|selector|sel|btn|line|divider|corner|round|border|stroke|dot|circle|progress)', n):
        return False
    return bool(re.match(r'(ic|icon|img|image|pic|logo|avatar|marker|map|car|nav|navi)[_a-z]', n))

def drawable_xml(name):
    n = name.lower()
    c = drawable_color(name)
    size = '' if re.match(r'(bg|shape|background|line|divider)', n) else \
        '\n    <size android:width="24dp" android:height="24dp" />'
    corners = '\n    <corners android:radius="6dp" />' if re.search(r'(bg|btn|button|round|corner|shape|radius)', n) else ''
    oval = ' android:shape="oval"' if re.search(r'(dot|circle|oval|point|ball)', n) else ''
    if re.search(r'(selector|^sel_|_sel$|_selector)', n):
        items = [('android:state_enabled="false"', '#BDBDBD'), ('android:state_pressed="true"', '#1565C0'),
                 ('android:state_checked="true"', '#43A047'), ('android:state_selected="true"', '#43A047'),
                 ('', '#1E88E5' if 'unselect' not in n else '#9E9E9E')]
        body = ''.join('\n    <item %s>\n        <shape%s>\n            <solid android:color="%s" />%s%s\n        </shape>\n    </item>'
                       % (st, oval, col, corners.replace('\n', '\n        '), size.replace('\n', '\n        ')) for st, col in items)
        body = body.replace('<item >', '<item>')
        return ('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">%s\n</selector>\n' % body)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android"%s>\n'
            '    <solid android:color="%s" />%s%s\n</shape>\n' % (oval, c, corners, size))

# ---------------------------------------------------------------- anims
def anim_xml(name):
    n = name.lower()
    hdr = '<?xml version="1.0" encoding="utf-8"?>\n'
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    if 'rotate' in n or 'refresh' in n and 'scale' not in n or 'loading' in n:
        rep = ' android:repeatCount="infinite"' if re.search(r'(repeat|refresh|loading|common|cycle)', n) else ''
        return hdr + '<rotate %s\n    android:duration="1000"\n    android:fromDegrees="0"\n    android:toDegrees="360"\n    android:pivotX="50%%"\n    android:pivotY="50%%"\n    android:interpolator="@android:anim/linear_interpolator"%s />\n' % (ns, rep)
    if 'scale' in n or 'ball' in n:
        rep = ' android:repeatCount="infinite"\n    android:repeatMode="reverse"'
        return hdr + '<scale %s\n    android:duration="600"\n    android:fromXScale="0.6"\n    android:toXScale="1.0"\n    android:fromYScale="0.6"\n    android:toYScale="1.0"\n    android:pivotX="50%%"\n    android:pivotY="50%%"%s />\n' % (ns, rep)
    if re.search(r'(bottom_in|bottom_enter)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromYDelta="100%%"\n    android:toYDelta="0" />\n' % ns
    if re.search(r'(bottom_out|bottom_exit)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromYDelta="0"\n    android:toYDelta="100%%" />\n' % ns
    if re.search(r'(top_in|top_enter)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromYDelta="-100%%"\n    android:toYDelta="0" />\n' % ns
    if re.search(r'(top_out|top_exit)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromYDelta="0"\n    android:toYDelta="-100%%" />\n' % ns
    if re.search(r'(right_in|right_enter)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromXDelta="100%%"\n    android:toXDelta="0" />\n' % ns
    if re.search(r'(right_out|right_exit)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromXDelta="0"\n    android:toXDelta="100%%" />\n' % ns
    if re.search(r'(left_in|left_enter)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromXDelta="-100%%"\n    android:toXDelta="0" />\n' % ns
    if re.search(r'(left_out|left_exit)', n):
        return hdr + '<translate %s\n    android:duration="250"\n    android:fromXDelta="0"\n    android:toXDelta="-100%%" />\n' % ns
    rep = ' android:repeatCount="infinite"\n    android:repeatMode="reverse"' if re.search(r'(light|blink|flash|update|repeat)', n) else ''
    if re.search(r'(_out|exit|hide|dismiss)', n):
        return hdr + '<alpha %s\n    android:duration="250"\n    android:fromAlpha="1.0"\n    android:toAlpha="0.0" />\n' % ns
    return hdr + '<alpha %s\n    android:duration="500"\n    android:fromAlpha="0.3"\n    android:toAlpha="1.0"%s />\n' % (ns, rep)

# ---------------------------------------------------------------- raw (a short silent WAV)
def wav(ms=300, rate=8000):
    n = rate * ms // 1000
    data = b'\x80' * n
    return (b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) +
            b'data' + struct.pack('<I', n) + data)

# ---------------------------------------------------------------- styleables
def styleable_plan():
    names = set()
    attrs = collections.defaultdict(collections.OrderedDict)  # styleable -> attr -> format set
    all_styleables = {k.split('.', 1)[1] for k in refs if k.startswith('styleable.')}
    bases = {s for s in all_styleables if '_' not in s}
    for s in sorted(all_styleables):
        if '_' in s:
            base = None
            for b in sorted(bases, key=len, reverse=True):
                if s.startswith(b + '_'):
                    base = b; break
            if base is None:
                base = s.split('_', 1)[0]
            an = s[len(base) + 1:]
            attrs[base].setdefault(an, set())
            for p, pos in refs['styleable.' + s]:
                t = files[p]
                seg = t[max(0, pos - 80):pos]
                m = re.search(r'\.?(get\w+)\s*\(\s*$', seg)
                if not m:
                    after = t[pos:pos + 200]
                    m = re.search(r'->\s*[^\n]*?\.(get\w+)\s*\(', after) or re.search(r'case[^:]*:\s*[^;]*?\.(get\w+)\s*\(', after)
                if m:
                    attrs[base][an].add(m.group(1))
            names.add(base)
        else:
            names.add(s)
    return names, attrs

FMT = {'getColor': 'color', 'getColorStateList': 'color|reference', 'getDimension': 'dimension',
       'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension', 'getLayoutDimension': 'dimension',
       'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer', 'getFloat': 'float',
       'getString': 'string', 'getText': 'string', 'getNonResourceString': 'string', 'getTextArray': 'reference',
       'getResourceId': 'reference', 'getDrawable': 'reference|color', 'getFraction': 'fraction'}
def attr_format(an, getters):
    fs = set()
    for g in getters:
        if g in FMT:
            fs |= set(FMT[g].split('|'))
    if not fs:
        n = an.lower()
        if 'color' in n: fs = {'color'}
        elif re.search(r'(size|width|height|radius|margin|padding|spacing|offset|length)', n): fs = {'dimension'}
        elif re.search(r'(text|title|hint|name)', n): fs = {'string'}
        elif re.search(r'(show|enable|is_|visible|auto)', n): fs = {'boolean'}
        elif re.search(r'(src|icon|drawable|bg|background|img|image)', n): fs = {'reference'}
        else: fs = {'integer'}
    order = ['reference', 'color', 'dimension', 'string', 'boolean', 'integer', 'float', 'fraction', 'enum']
    return '|'.join(o for o in order if o in fs)

# ---------------------------------------------------------------- styles (by hand)
STYLES = {
    'ActionSheetDialogStyle': ('Theme.AppCompat.Light.Dialog', {'android:windowBackground': '@android:color/transparent', 'android:windowNoTitle': 'true', 'windowNoTitle': 'true', 'android:windowIsFloating': 'true', 'android:windowAnimationStyle': '@style/dialogAnim'}),
    'BottomSheetFragmentTheme': ('Theme.MaterialComponents.Light.BottomSheetDialog', {'android:windowIsFloating': 'false'}),
    'CustomBottomSheetDialogTheme': ('Theme.MaterialComponents.Light.BottomSheetDialog', {}),
    'RoundedBottomSheetDialog': ('Theme.MaterialComponents.Light.BottomSheetDialog', {}),
    'DialogLoadingStyle': ('Theme.AppCompat.Dialog', {'android:windowBackground': '@android:color/transparent', 'android:windowNoTitle': 'true', 'windowNoTitle': 'true', 'android:backgroundDimEnabled': 'false'}),
    'T3DialogLoadingStyle': ('Theme.AppCompat.Dialog', {'android:windowBackground': '@android:color/transparent', 'android:windowNoTitle': 'true', 'windowNoTitle': 'true', 'android:backgroundDimEnabled': 'false'}),
    'MyDialogTheme': ('Theme.AppCompat.Light.Dialog', {'android:windowNoTitle': 'true', 'windowNoTitle': 'true'}),
    'T3InputTextDialogTheme': ('Theme.AppCompat.Light.Dialog', {'android:windowBackground': '@android:color/transparent', 'android:windowNoTitle': 'true', 'windowNoTitle': 'true', 'android:windowSoftInputMode': 'adjustResize'}),
    'dialogStyle': ('Theme.AppCompat.Light.Dialog', {'android:windowBackground': '@android:color/transparent', 'android:windowNoTitle': 'true', 'windowNoTitle': 'true'}),
    'dialogAnim': ('@android:style/Animation', {'android:windowEnterAnimation': '@anim/anim_bottom_in', 'android:windowExitAnimation': '@anim/anim_bottom_out'}),
    'dailogAnim': ('@android:style/Animation', {'android:windowEnterAnimation': '@anim/anim_bottom_in', 'android:windowExitAnimation': '@anim/anim_bottom_out'}),
    'dialogAnimFromTop': ('@android:style/Animation', {'android:windowEnterAnimation': '@anim/anim_top_in', 'android:windowExitAnimation': '@anim/anim_top_out'}),
    'navi_report_popup_window_anim': ('@android:style/Animation', {'android:windowEnterAnimation': '@anim/anim_top_in', 'android:windowExitAnimation': '@anim/anim_top_out'}),
}
def style_for(name):
    if name in STYLES:
        return STYLES[name]
    n = name.lower()
    if 'anim' in n:
        return ('@android:style/Animation', {'android:windowEnterAnimation': '@anim/anim_bottom_in', 'android:windowExitAnimation': '@anim/anim_bottom_out'})
    if 'bottomsheet' in n:
        return ('Theme.Design.Light.BottomSheetDialog', {})
    if 'dialog' in n or 'dailog' in n:
        return ('Theme.AppCompat.Light.Dialog', {'android:windowNoTitle': 'true', 'windowNoTitle': 'true'})
    if 'textappearance' in n or n.startswith('text'):
        return ('TextAppearance.AppCompat', {})
    return ('Theme.AppCompat.Light.NoActionBar', {})

# ---------------------------------------------------------------- arrays
API_HOST = 'http://127.0.0.1:8080/'
# the socket host is read as an http(s) URL (SocketServer.init); T3SocketOptions makes it ws or wss
WS_HOST = API_HOST
def api_config(env):
    label = {'hw_develop': 'Develop', 'hw_test': 'Test', 'press': 'Press', 'pre': 'Pre', 'product': 'Product'}.get(env, env)
    # [5] is the key AppConfig looks the array up by: an EnvironmentType name
    return [API_HOST, API_HOST + 'h5/', WS_HOST, API_HOST + 'image/', label, label.upper(),
            API_HOST + 'customer/', API_HOST + 'gis/', API_HOST + 'passenger/', API_HOST + 'monitor/']
ARRAYS = {
    # SlideView.getStateText: one entry a slide state, in its order (states 1-5, 8, 9)
    'carpool_order_slide_operation_content': ['Slide to set off', 'Slide to arrive at pickup', 'Slide to start trip with passengers',
                                              'Slide to arrive at destination', 'Slide to end trip', 'Slide for step 8', 'Slide for step 9'],
    'normal_order_slide_operation_content': ['Slide to set off', 'Slide to arrive at pickup', 'Slide to start trip',
                                             'Slide to arrive at destination', 'Slide to end trip', 'Slide for step 8', 'Slide for step 9'],
    'complain_reason_type': ['1', '2', '3', '4', '5'],
    'complain_reason_list': ['Passenger was late', 'Passenger was rude', 'Wrong pickup address', 'Passenger damaged the car', 'Other'],
    'route_map_instruction': ['', 'Go straight', 'Turn left', 'Turn right', 'Keep left', 'Keep right',
                              'Turn slight left', 'Turn slight right', 'Turn sharp left', 'Turn sharp right',
                              'Make a U-turn', 'Enter the roundabout', 'Exit the roundabout', 'Arrive at destination'],
}

def level_list(name, levels):
    """a level-list: up to each level, a light shape of its own colour (text on it stays readable)"""
    body = ''.join('\n    <item android:maxLevel="%d">\n        <shape>\n            <solid android:color="#%s" />\n'
                   '            <corners android:radius="6dp" />\n        </shape>\n    </item>'
                   % (lv, hash_color('%s_%d' % (name, lv), 0xB0, 0xF0)) for lv in levels)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<level-list xmlns:android="http://schemas.android.com/apk/res/android">'
            '%s\n</level-list>\n' % body)

# ---------------------------------------------------------------- emit
GEN = {}   # relative path -> bytes/str
def put(rel, data):
    GEN[rel] = data

# layouts: all referenced layouts that are missing, plus binding layouts
for n in miss('layout'):
    L(n)
for n, lay in layouts.items():
    if 'layout.' + n in have:
        continue
    put('layout/%s.xml' % n, write_layout(lay))

# ids not in any layout
placed = set()
for rel, data in GEN.items():
    if rel.startswith('layout/'):
        placed |= set(re.findall(r'@\+id/(\w+)', data))
id_names = [n for n in miss('id') if n not in placed]
put('values/ids.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
    ''.join('    <item name="%s" type="id" />\n' % n for n in id_names) + '</resources>\n')

# strings (keep hand-kept app_name etc. in strings.xml; generated in strings_gen.xml)
kept_strings = set(re.findall(r'<string name="(\w+)"', open(RES + '/values/strings.xml').read()))
sl = []
for n in miss('string'):
    if n in kept_strings:
        continue
    if n in STRING_OVERRIDES:
        sl.append('    <string name="%s">%s</string>\n' % (n, xml_str(STRING_OVERRIDES[n]).replace('%1$s', '%1$s')))
        continue
    k = string_args(n)
    text = string_text(n)
    if k:
        text = text + ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(k))
    sl.append('    <string name="%s">%s</string>\n' % (n, xml_str(text)))
put('values/strings_gen.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(sl) + '</resources>\n')

# colours
put('values/colors.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
    ''.join('    <color name="%s">%s</color>\n' % (n, color_value(n)) for n in miss('color')) + '</resources>\n')
# dimens
put('values/dimens.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
    ''.join('    <dimen name="%s">%s</dimen>\n' % (n, dimen_value(n)) for n in miss('dimen')) + '</resources>\n')
# integers / bools
for typ, default in (('integer', '0'), ('bool', 'false')):
    ns_ = miss(typ)
    if ns_:
        put('values/%ss.xml' % typ, '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
            ''.join('    <%s name="%s">%s</%s>\n' % (typ, n, default, typ) for n in ns_) + '</resources>\n')
# arrays
al = []
for n in miss('array'):
    m = re.match(r'api_config_(\w+)$', n)
    items = api_config(m.group(1)) if m else ARRAYS.get(n, [words(n).capitalize()])
    al.append('    <string-array name="%s">\n%s    </string-array>\n' % (n, ''.join('        <item>%s</item>\n' % xml_str(i) for i in items)))
put('values/arrays.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(al) + '</resources>\n')
# styles
stl = []
kept_styles = set(re.findall(r'<style name="([\w.]+)"', open(RES + '/values/styles.xml').read()))
for n in miss('style'):
    nn = n.replace('_', '.') if False else n
    if n in kept_styles:
        continue
    parent, items = style_for(n)
    stl.append('    <style name="%s" parent="%s">\n%s    </style>\n' % (n, parent, ''.join('        <item name="%s">%s</item>\n' % kv for kv in items.items())))
put('values/styles_gen.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(stl) + '</resources>\n')
# styleables
snames, sattrs = styleable_plan()
global_fmt = {}
for base, am in sattrs.items():
    for an, getters in am.items():
        if an.startswith('android_'):
            continue
        f = attr_format(an, getters)
        if an in global_fmt and global_fmt[an] != f:
            f = '|'.join(sorted(set(global_fmt[an].split('|')) | set(f.split('|'))))
        global_fmt[an] = f
atl = []
for an, f in sorted(global_fmt.items()):
    if 'attr.' + an in have:
        continue
    atl.append('    <attr name="%s" format="%s" />\n' % (an, f))
for base in sorted(snames):
    if 'styleable.' + base in have:
        continue
    body = ''.join('        <attr name="%s" />\n' % (('android:' + an[len('android_'):]) if an.startswith('android_') else an)
                   for an in sattrs.get(base, {}))
    atl.append('    <declare-styleable name="%s">\n%s    </declare-styleable>\n' % (base, body))
put('values/attrs.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(atl) + '</resources>\n')
# drawables
if any('@drawable/%s"' % CONTROL_SHAPE in d for r, d in GEN.items() if r.startswith('layout/')):
    put('drawable/%s.xml' % CONTROL_SHAPE, drawable_xml(CONTROL_SHAPE))
for n in miss('drawable'):
    if near(n, r'NinePatch', 80, 10):
        put('drawable/%s.9.png' % n, ninepatch(16, 16, hex_rgba(drawable_color(n))))
    elif near(n, r'AnimationDrawable'):
        put('drawable/%s.xml' % n, animation_list(n))
    elif wants_bitmap(n):
        put('drawable/%s.png' % n, png(48, 48, hex_rgba(drawable_color(n))))
    else:
        put('drawable/%s.xml' % n, drawable_xml(n))
for n, levels in sorted(LEVEL_BGS.items()):
    put('drawable/%s.xml' % n, level_list(n, levels))
for n in miss('mipmap'):
    put('mipmap/%s.png' % n, png(48, 48, hex_rgba(drawable_color(n))))
# anims (plus the ones the generated styles name)
anims = set(miss('anim'))
for parent, items in [style_for(n) for n in miss('style')]:
    for v in items.values():
        if v.startswith('@anim/') and 'anim.' + v[6:] not in have:
            anims.add(v[6:])
for n in sorted(anims):
    put('anim/%s.xml' % n, anim_xml(n))
for n in miss('raw'):
    put('raw/%s.wav' % n, wav())
for n in miss('xml'):
    put('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<paths xmlns:android="http://schemas.android.com/apk/res/android">\n    <external-path name="external" path="." />\n    <cache-path name="cache" path="." />\n    <files-path name="files" path="." />\n</paths>\n')
for n in miss('menu'):
    put('menu/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android" />\n')

# ---------------------------------------------------------------- scan: the layouts against the code
def scan():
    """every view whose tag is not an instance of a class the code gives it (field, cast, binding type),
    and every view whose parent does not make the LayoutParams the code casts its params to"""
    import xml.etree.ElementTree as ET
    AND = '{http://schemas.android.com/apk/res/android}'
    trees = {}
    for rel, data in GEN.items():
        if rel.startswith('layout/'):
            trees[rel[7:-4]] = ET.fromstring(data.encode())
    def find(name, vid, depth=0):
        """(element, parent) of id vid in layout name, through its includes"""
        root = trees.get(name)
        if root is None or depth > 5:
            return None
        if vid == ROOT:
            return root, None
        stack = [(root, None)]
        while stack:
            el, par = stack.pop(0)
            if el.get(AND + 'id') == '@+id/' + vid or el.get(AND + 'tag') == vid:
                if el.tag == 'include':       # the id names the included layout's root
                    r = find(el.get('layout', '')[8:], ROOT, depth + 1)
                    return (r[0], par) if r else None
                return el, par
            if el.tag == 'include':
                r = find(el.get('layout', '')[8:], ROOT, depth + 1)
                if r:
                    stack.append((r[0], par))
                continue
            stack += [(c, el) for c in el]
        return None
    out = []
    for (ln, key), cl in sorted(CLAIMS.items()):
        r = find(ln, key)
        if r:
            for typ, at, p in cl:
                if p in BUILT and not is_instance(r[0].tag, typ):
                    out.append('%s.xml %s: %s is no %s (%s)' % (ln, key, r[0].tag, typ, at))
    for (ln, key), cl in sorted(PARAMS.items()):
        r = find(ln, key)
        if r:
            for owner, at, p in cl:
                if p in BUILT and (r[1] is None or not makes_params(r[1].tag, owner)):
                    out.append('%s.xml %s: parent %s makes no %s.LayoutParams (%s)'
                               % (ln, key, r[1].tag if r[1] is not None else '(none)', owner, at))
    return sorted(set(out))

# ---------------------------------------------------------------- write
manifest_path = REPO + '/tools/gen_res.manifest.json'
old = []
if os.path.exists(manifest_path):
    old = json.load(open(manifest_path))
counts = collections.Counter(r.split('/')[0] + ('/png' if r.endswith('.png') else '') for r in GEN)
print(dict(counts))
print('ids in ids.xml:', len(id_names), 'strings:', len(sl), 'styleables:', len(snames))
unres = sorted(k for k in missing if k.split('.')[0] not in ('id', 'layout', 'string', 'color', 'dimen', 'drawable', 'mipmap',
                                                             'anim', 'raw', 'style', 'styleable', 'array', 'integer', 'bool', 'xml', 'menu'))
print('unhandled types:', unres)
found = scan()
open(REPO + '/target/gen_res-scan.txt', 'w').write(''.join(l + '\n' for l in found))
print('scan: %d contradiction(s) between the layouts and the code%s' % (len(found), ''.join('\n  ' + l for l in found)))
os.makedirs(REPO + '/target', exist_ok=True); open(REPO + '/target/gen_res-unresolved.txt', 'w').write('\n'.join(map(str, UNRES)) + '\nDROPPED ' + ' '.join(sorted(DROPPED)))
if DRY:
    sys.exit(0)
for rel in old:
    if rel not in GEN:
        try:
            os.remove(os.path.join(RES, rel))
        except OSError:
            pass
for rel, data in GEN.items():
    path = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    mode = 'wb' if isinstance(data, bytes) else 'w'
    with open(path, mode, **({} if mode == 'wb' else {'encoding': 'utf-8'})) as f:
        f.write(data)
json.dump(sorted(GEN), open(manifest_path, 'w'), indent=0)
